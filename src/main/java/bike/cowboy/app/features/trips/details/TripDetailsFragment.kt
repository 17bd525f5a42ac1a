/*
 * Shows one trip's details screen: a header with distance and duration, a map with the route or a
 * placeholder image, a list of summary rows, a record carousel and a footer. configureMap runs
 * once the map is ready; it creates the route renderer, draws any trip passed in the arguments at
 * once, then observes the trip stream, milestones and challenge levels, whose handlers feed
 * results back into the screen. renderTrip is the central rendering step and may run many times,
 * once per trip emission. It reads the view binding, so it must only run while the view exists.
 * One FastAdapter combines five item adapters, and their order fixes the order of sections in the
 * list.
 */
package bike.cowboy.app.features.trips.details

import com.google.android.material.internal.ToolbarUtils
import app.model.TrackRegistry as ScreenTracker
import animations.RecordSliceListener
import app.ui.binding.ProgressSectionBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppHolder
import app.assets.AssetReference
import app.assets.AssetUrls
import app.badges.BadgeViewModel
import bike.cowboy.app.R
import bike.cowboy.app.features.trips.analysis.TripAnalysisActivity
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import app.dashboard2.FunctionClickListener
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import bike.cowboy.app.databinding.CbyFragmentTripsDetailsBinding
import app.ui.kit.ItemDecorations
import app.fragment.ParcelableArgs
import app.format.DurationFormatter
import coil.Coil as PictureLoaders
import coil.request.ImageRequest as PictureRequest
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize
import app.click.ClickActionListener
import app.state.StateObserver as BaseListItem
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.location.LocationViewModel
import app.map.controls.MapActionHandler
import app.map.controls.MapListenerRegistry
import com.google.android.gms.maps.GoogleMap
import profile.viewmodel.ProfileViewModel as MapSettingsViewModel
import navigation.map.BaseNavigationFragment
import livedata.observeState as observeWith
import app.care.servicerequest.ClickActionDispatcher as RecordSectionClickListener
import account.settings.DashboardViewModel as SettingsViewModel
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.liveDataWithContext
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.trip.Trip2 as Trip
import tripdetails.ListResultHandler
import tripdetails.MarkerListHandler
import tripdetails.NodeItemsSection
import tripdetails.TripDataHandler
import tripdetails.TripDetailsArgsProvider
import tripdetails.TripDetailsFactory
import tripdetails.TripDetailsItemClickHandler
import tripdetails.BindingHolder as TripHeaderBinder
import tripdetails.TripMapRenderer
import tripdetails.TripStateHandler
import tripdetails.ViewActionFilter
import app.trips4.loadChallengeLevels
import app.trips4.loadTripMilestones
import app.trips4.TripBottomSheet
import app.trips4.TripLineItem
import app.trips4.SummaryItemRenderer
import app.auth.lambdas.UserRenderer
import app.trips4.TripMapper
import app.trips4.TripRenderer
import app.trips4.TripsViewModel
import app.handlers.TripIdFilter
import app.handlers.TripStats
import animation.BindingHolder as RecordTextBinder
import animation.AnimationState as RecordsSection
import sheetcontent.SheetContentPresenter as DataHelpBinder
import viewbinding.viewBinding
import bike.cowboy.app.features.trips.details.TripObserverSetup as TripDetailsScreenCallback
import bike.cowboy.app.features.trips.details.TripObserverSetup as TripCardListener

class TripDetailsFragment :
    BaseNavigationFragment(R.layout.cby_fragment_trips_details) {
    /**
     * Either tripId or trip must be given; a passed trip lets the screen draw before any load
     * finishes.
     */
    @Parcelize
    data class Args(val tripId: Long?, val trip: Trip? = null) : ParcelableArgs {
        /**
         * Prefers the trip's own id; with both values null the !! throws a NullPointerException.
         */
        fun resolveTripId(): Long = trip?.id ?: tripId!!
    }

    /**
     * Resolved on first access, so it must not be read before the fragment has its arguments.
     */
    val args: Args by lazy(TripDetailsArgsProvider(this))

    val tripViewModel: TripsViewModel by viewModels()
    val settingsViewModel: SettingsViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()
    private val badgeViewModel: BadgeViewModel by viewModels()
    val mapViewModel: MapSettingsViewModel by viewModels()

    /**
     * Each of these lazies is built by TripDetailsFactory on first access, picked by its numeric
     * selector.
     */
    val headerBinding: Any by lazy(TripDetailsFactory(this, 2))
    val mapBinding: Any by lazy(TripDetailsFactory(this, 5))

    val binding by viewBinding(CbyFragmentTripsDetailsBinding::bind)

    val detailItems = ItemAdapter<GenericItem>()
    val statItems = ItemAdapter<GenericItem>()
    val recordItems = ItemAdapter<GenericItem>()
    private val mapItems = ItemAdapter<GenericItem>()
    val footerItems = ItemAdapter<GenericItem>()

    val toolbarBinding: Any by lazy(TripDetailsFactory(this, 0))

    /**
     * Sections appear in this list order: details, stats, map, records, footer. Note that records
     * come after map, unlike the declaration order above.
     */
    private val adapter = FastAdapter.with(listOf(detailItems, statItems, mapItems, recordItems, footerItems))

    val footerBinding: DataHelpBinder by lazy(TripDetailsFactory(this, 1))

    private val cardAdapter: TripBottomSheet by lazy(TripDetailsFactory(this, 6))

    private val currentLocationItem: BaseListItem by lazy(DetailsControllerFactory(this))

    val statusItem: Any by lazy(TripDetailsFactory(this, 3))

    /**
     * Stays null until configureMap runs; renderTrip uses a safe call, so a render before then
     * skips drawing the route.
     */
    private var mapRenderer: TripMapRenderer? = null

    override fun getContainerConfig(): BaseNavigationFragment.MapContainerConfig =
        BaseNavigationFragment.MapContainerConfig(binding.mapView)

    override fun configureMap(map: GoogleMap, listeners: MapListenerRegistry) {
        mapRenderer = TripMapRenderer(requireContext(), map)
        map.uiSettings.isCompassEnabled = false

        // A trip given in the arguments is rendered right away, before any stream result arrives.
        args.trip?.let { renderTrip(TripRenderer(it)) }

        // Stored trip first, then live updates for the same trip
        val viewModel = tripViewModel
        val tripId = args.resolveTripId()
        // Selection events are kept only for this trip id, and each is mapped through a
        // single-result call. switchMapSingle drops a pending result when a newer event arrives,
        // so a stale response cannot overwrite a newer one.
        val updates = TripStats.monitorTripSelection().filter(TripIdFilter(tripId)).switchMapSingle<Any>(TripIdFilter(tripId))
        // The project keeps no local trip store, so the first copy is fetched from the backend.
        val storedTrip = TripIdFilter(tripId).apply(tripId)
        // startWith emits the first copy before any update, and every emission is mapped to the
        // State form the handler expects.
        val tripStates = updates.startWith(storedTrip.toObservable()).map(TripMapper.TRIP_ITEM)
        @Suppress("UNCHECKED_CAST")
        val tripLiveData = with(viewModel) { tripStates.observableToLiveData() } as LiveData<State<TripRenderer>>
        // A fresh array is built for each observer. When only a tripId was given it holds
        // currentLocationItem; with a trip argument it is empty.
        val tripLoadingItems = arrayOf<BaseListItem>(*collectExtraItems().toTypedArray())
        observeWith(tripLiveData, viewLifecycleOwner, TripDataHandler(tripLoadingItems, this))

        // Milestones and challenge levels load separately for the same trip id, each with its own
        // handler, so one can fail or finish without waiting on the other.
        val milestones = liveDataWithContext { loadTripMilestones(args.resolveTripId()) }
        val milestoneLoadingItems = arrayOf<BaseListItem>(*collectExtraItems().toTypedArray())
        observeWith(milestones, viewLifecycleOwner, ListResultHandler(milestoneLoadingItems, this))

        val challengeLevels = liveDataWithContext { loadChallengeLevels(args.resolveTripId()) }
        val levelLoadingItems = arrayOf<BaseListItem>(*collectExtraItems().toTypedArray())
        observeWith(challengeLevels, viewLifecycleOwner, MarkerListHandler(levelLoadingItems, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TripDetailsScreenCallback(this)
        ScreenTracker.setTrack(this, "screenview.trips.details")
        // The app bar starts collapsed with no animation; renderTrip expands it later, but only
        // while the content is scrolled to the top.
        binding.appBar.setExpanded(false, false)
        // The toolbar title is left empty here because renderTrip fills in the title and subtitle
        // from the trip.
        ToolbarController(
            binding.toolbar, HomeButtonStyle.ARROW, "", requireActivity(),
            ContextHelpers.themeColor(R.attr.cby_colorTextSecondary, requireContext()),
            menuConfig = MenuItemAction(R.menu.trip_details_menu) { ViewActionFilter(this, 1)(it.itemId) }
        )

        val fastAdapter = adapter
        fastAdapter.onClickListener = TripDetailsItemClickHandler(this, 1)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = fastAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The divider inset of 24 dp is converted to pixels for the current density before it is
        // passed on.
        recyclerView.addItemDecoration(
            ItemDecorations.create(recyclerView.context, insetStart = Conversions.dpToPx(24), isHidden = ViewActionFilter(this, 0))
        )

        footerBinding.binding.button.setOnClickListener(FunctionClickListener({ TripDetailsFactory<Unit>(this, 4)() }, 5))
        // The status bar inset is applied as a margin so the toolbar sits below the status bar
        // instead of under it.
        binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
    }

    fun openTripAnalysis(trip: Trip) {
        val context: Context = requireActivity()
        val analysisArgs = TripAnalysisActivity.Args(trip)
        // The intent is built from the application context but started from the activity, and the
        // analysis screen reads its arguments from the "args" extra.
        val intent = Intent(AppHolder.context, TripAnalysisActivity::class.java)
        intent.putExtra("args", analysisArgs)
        context.startActivity(intent)
    }

    fun renderTrip(renderer: TripRenderer) {
        val header = TripHeaderBinder(binding).binding
        // An ongoing trip hides distance and duration; the duration still gets "--", so the text
        // is set even while hidden.
        header.distanceText.isVisible = !renderer.isOngoing
        val durationText = header.durationText
        durationText.isVisible = !renderer.isOngoing
        header.distanceText.text = renderer.formatSpeed()
        val trip = renderer.trip
        durationText.text = if (renderer.isOngoing) "--" else DurationFormatter.formatDurationSpannable(trip.durationInSecs, false)

        // The map only becomes clickable for trips that have dashboard data.
        if (canAnalyzeTrip(renderer)) {
            binding.mapView.setOnClickListener(ClickActionListener(28, this, renderer))
        }

        // Any one of polyline, start or end position is enough to show the map; otherwise the
        // themed placeholder image is loaded into mapPlaceholder through Coil.
        binding.mapView.isVisible = hasMapSource(renderer)
        binding.mapPlaceholder.isVisible = !hasMapSource(renderer)
        if (!hasMapSource(renderer)) {
            val placeholder = binding.mapPlaceholder
            val url = mapPlaceholderUrl(requireContext())
            val loader = PictureLoaders.imageLoader(placeholder.context)
            val request = PictureRequest.Builder(placeholder.context).data(url).target(placeholder).build()
            loader.enqueue(request)
        }
        getNavigationFragment().getMapAsync(MapActionHandler(1, this, renderer))
        // The records view stays visible until the trip is processed.
        binding.recordsView.isVisible = !renderer.isProcessed
        if (!renderer.isOngoing) {
            val elevationRow = renderer.elevationRow
            // Example: if elevation has no value, the rows are elevation, cadence, distance, heart
            // rate, temperature and weather. The null filter below then drops elevation, so five
            // rows show when the rest have values. If elevation has a value, distance is left out.
            val allItems = buildList {
                add(elevationRow.value as SummaryItemRenderer)
                add(renderer.cadenceRow.value as SummaryItemRenderer)
                // Distance is only listed when there is no elevation value
                if ((elevationRow.value as SummaryItemRenderer).value == null) {
                    add(renderer.distanceRow.value as SummaryItemRenderer)
                }
                add(renderer.heartRateRow.value as SummaryItemRenderer)
                add(renderer.temperatureRow.value as SummaryItemRenderer)
                add(renderer.weatherRow.value as SummaryItemRenderer)
            }

            // The diff updates only rows that changed, so repeated renders of the same trip do not
            // redraw the whole section.
            FastAdapterDiffUtil.set(
                detailItems,
                allItems
                    .filter { it.value != null }
                    .map { TripLineItem(it) }
            )
        }

        @Suppress("UNCHECKED_CAST")
        val activeChallengeState = settingsViewModel.loadFirst() as LiveData<State<UserRenderer>>
        // This observer passes no extra loading items, unlike the ones set up in configureMap.
        val noLoadingItems = emptyArray<BaseListItem>()
        observeWith(activeChallengeState, viewLifecycleOwner, TripStateHandler(noLoadingItems, this, renderer))

        cardAdapter.render(renderer)
        cardAdapter.listener = TripCardListener(this)

        // The records section shows only when the trip has efforts, with one progress slice per
        // record and the first record's name and code shown at once.
        binding.recordsSection.container.isVisible = renderer.efforts != null
        val records = renderer.efforts
        if (records != null) {
            val section = RecordsSection(ProgressSectionBinding.bind(binding.recordsSection.root))
            val sectionBinding = section.binding
            sectionBinding.progressBar.sliceCount = records.size
            val textBinder = RecordTextBinder(section.current)
            val firstRecord = records.first()
            textBinder.binding.titleText.text = firstRecord.name
            textBinder.binding.subtitleText.text = firstRecord.code
            // The next record starts shifted up and hidden
            val offset = Conversions.dpToPxFloat(40.0f)
            val nextRecordView = section.next.root
            // The hidden next view sits 40 dp above its place; the same offset goes to the slice
            // listener so it can move the next record into view when each slice finishes.
            nextRecordView.y = -offset
            nextRecordView.alpha = 0.0f
            val sliceListener = RecordSliceListener(section, records, offset)
            val progressBar = sectionBinding.progressBar
            progressBar.onProgressPartFinished = sliceListener
            // With a single record the bar is not animated and the section gets no click handler,
            // so it stays on that record.
            if (records.size > 1) {
                progressBar.startAnimation()
                sectionBinding.root.setOnClickListener(RecordSectionClickListener(section, 5))
            }
        }

        binding.toolbar.title = renderer.title
        binding.toolbar.subtitle = renderer.formatDateRange()
        // The day and times may take a second line beside the trip actions on a narrow screen.
        ToolbarUtils.getSubtitleTextView(binding.toolbar)?.setSingleLine(false)

        // Expanding only at scroll position zero keeps a user who has scrolled down from being
        // jumped back when a new emission renders.
        if (binding.nestedScrollView.scrollY == 0) {
            binding.appBar.setExpanded(true)
        }

        mapRenderer?.drawRoute(renderer)
    }

    /**
     * The footer gets its items and, when some paired watches lack the watch app, the card that
     * offers it on those watches (nodeIds).
     */
    fun renderChartState(nodeIds: List<String>, items: List<GenericItem>) {
        // Example: three items and two node ids give four entries, the three items followed by one
        // NodeItemsSection that holds both ids.
        FastAdapterDiffUtil.set(footerItems, if (nodeIds.isEmpty()) items else items + NodeItemsSection(nodeIds))
    }

    /**
     * Adds currentLocationItem only when no trip was passed, so its result has one item or none.
     */
    fun collectExtraItems(): List<BaseListItem> = buildList {
        if (args.trip == null) {
            add(currentLocationItem)
        }
    }

    fun hasMapSource(renderer: TripRenderer): Boolean {
        val route = renderer.trip.route
        // The safe calls make a trip without a route count as having no map source.
        return route?.polyline != null || route?.startPosition != null || route?.endPosition != null
    }

    companion object {
        /** The trip analysis needs the dashboard's recorded data. */
        fun canAnalyzeTrip(renderer: TripRenderer): Boolean = renderer.trip.hasDashboardData

        fun mapPlaceholderUrl(context: Context): String {
            // Both file names are assets of the asset server, turned into URLs through AssetUrls.
            val fileName = if (ContextHelpers.isNightMode(context)) "map-placeholder-dark.webp" else "map-placeholder.webp"
            return AssetUrls.buildAssetUrl(AssetReference.ResourceAsset(fileName))
        }
    }
}
