/*
 * Shows a paged history of trips from the start date in the fragment's arguments, with each day's
 * trips under that day's header. Day headers and trip rows go into the header item list, which the
 * composite adapter draws in the recycler view ahead of the footer list. A pagination scroll
 * listener handles further pages. reload() empties the list, rewinds that listener to page zero
 * and loads again; swipe-to-refresh, the error card's retry action and a result from the trip
 * details screen all call it.
 */
package bike.cowboy.app.features.trips.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter as CompositeAdapter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentTripsPeriodBinding
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import app.ui.kit.ItemDecorations
import emptystate.EmptyStateBinder
import app.fragment.ParcelableArgs
import ktx.fragmentArgs
import app.ui.header.StickyHeaderDecoration
import app.click.ItemList
import kotlinx.parcelize.Parcelize
import livedata.observeState
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import com.mikepenz.fastadapter.select.getSelectExtension as selectExtension
import app.state.StateHandler
import app.dialog3.DialogManager
import app.crash.ui.ApiErrorHandler
import app.ui.insurance.InfoCardBinder
import app.ui.binding2.CellBinding
import ui.visibility.ViewVisibilityDelegate
import io.sentry.util.ContextHelpers.themeColor as resolveColor
import app.model.TrackRegistry
import io.sentry.vendor.Conversions
import app.trips4.TripBottomSheet
import app.trips4.TripsHistoryLazyProvider
import app.trips4.TripMapItem
import app.trips4.TripsRenderer
import app.ui.header.HeaderItem
import app.format.DateStyle
import app.trips4.TripsEndlessScrollListener
import app.trips4.TripsItemClickHandler
import app.trips4.TripsScrollListener
import app.trips4.TripsScrollListenerProvider
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.items.BaseItem
import com.mikepenz.fastadapter.IAdapter
import app.trips4.TripsViewModel
import viewbinding.viewBinding
import delegates.viewLifecycleLazy
import java.time.ZonedDateTime

class TripsHistoryFragment : Fragment(R.layout.cby_fragment_trips_period) {

    /**
     * Only the local date of startDate is used when loading, so its time and zone do not change
     * which trips are requested.
     */
    @Parcelize
    data class Args(val startDate: ZonedDateTime) : ParcelableArgs

    val binding by viewBinding(CbyFragmentTripsPeriodBinding::bind)
    val args: Args by fragmentArgs()
    /** Loading, empty and error views of the list; the list's state handler drives them. */
    val trackingDelegate: Lazy<ViewVisibilityDelegate> = viewLifecycleLazy { TripsHistoryLazyProvider(this, 6)() as ViewVisibilityDelegate }
    private val sessionLazy: Lazy<StateHandler> = viewLifecycleLazy { TripsHistoryLazyProvider(this, 0)() as StateHandler }
    val errorHandlerDelegate: Lazy<ApiErrorHandler> = viewLifecycleLazy { TripsHistoryLazyProvider(this, 2)() as ApiErrorHandler }
    /**
     * Read through "by", so each use gets the StateHandler itself; the load request and the daily
     * trips observer both report their state to it.
     */
    private val listenerLazy: StateHandler by viewLifecycleLazy { TripsHistoryLazyProvider(this, 4)() as StateHandler }
    /**
     * Plain lazy, unlike the entries above, so one DialogManager serves the whole life of the
     * fragment instance.
     */
    val dialogManager: Lazy<DialogManager> = lazy { TripsHistoryLazyProvider(this, 1)() as DialogManager }

    val viewModel: TripsViewModel by viewModels()

    /**
     * headerAdapter holds every row the list shows, both day headers and trips; its items are also
     * checked to avoid adding a day header twice.
     */
    val headerAdapter = ItemList()
    val footerAdapter = ItemList()
    val tripsLazy by lazy { TripsHistoryLazyProvider(this, 5)() as TripBottomSheet }
    /**
     * The adapters are combined in list order, so headerAdapter's rows come first; selection is
     * turned on so that trip rows can be marked selected.
     */
    internal val concatAdapter = CompositeAdapter.with(arrayListOf(headerAdapter, footerAdapter)).apply {
        selectExtension().isSelectable = true
    }
    /**
     * Created on first use in onViewCreated; reload() resets this same instance rather than making
     * a new one.
     */
    private val paginationListener = lazy { TripsScrollListenerProvider(this)() as TripsEndlessScrollListener }
    /**
     * Registered as a field initializer, as Android requires registration before the fragment is
     * started; any result reloads the list.
     */
    val tripDetailsLauncher = registerForActivityResult(TripDetailsActivity) { reload() }

    companion object {
        /** Clears the selection of [item] and refreshes its row in the list. */
        fun notifyItemInserted(fragment: TripsHistoryFragment, item: TripMapItem) {
            item.isSelected = false
            val headerAdapter = fragment.headerAdapter
            // Composite position = position inside headerAdapter + rows of the adapters ahead of
            // it. With headerAdapter first, a row at local position 3 gives 3 + 0 = 3; with no
            // FastAdapter attached the offset is 0.
            val insertPosition = headerAdapter.getAdapterPosition(item) +
                (headerAdapter.fastAdapter?.getPreItemCountByOrder(headerAdapter.order) ?: 0)
            with(fragment.concatAdapter) {
                // A null payload makes that single row bind again in full.
                notifyAdapterItemRangeChanged(insertPosition, 1, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.trips.history")

        // Both callbacks pass the click to TripsItemClickHandler; the cast narrows the generic
        // adapter type that the handler expects.
        concatAdapter.onClickListener = { v, a, i, p -> TripsItemClickHandler(this, 0)(v, a as IAdapter<GenericItem>, i, p) }
        concatAdapter.onLongClickListener = { v, a, i, p -> TripsItemClickHandler(this, 1)(v, a as IAdapter<GenericItem>, i, p) }

        with(binding.recyclerView) {
            val linearLayoutManager = LinearLayoutManager(context)
            adapter = this@TripsHistoryFragment.concatAdapter
            layoutManager = linearLayoutManager

            // Adds 24 dp spacing after each row except the last. With 10 rows, positions 0 to 8
            // get the gap and position 9 does not.
            addItemDecoration(
                ItemDecorations.create(
                    requireActivity(),
                    size = Conversions.dpToPx(24),
                    isHidden = { position -> position >= concatAdapter.itemCount - 1 }
                )
            )

            addOnScrollListener(paginationListener.value)
            addOnScrollListener(TripsScrollListener(linearLayoutManager, this@TripsHistoryFragment))
            // Draws sticky headers from headerAdapter, the same list that the day headers are
            // added to.
            addItemDecoration(StickyHeaderDecoration(requireContext(), headerAdapter))
        }

        // Loaded trips are appended to the header list, so reload() must clear it first or results
        // would be duplicated.
        // A page holds the trips by day: each day's header, then its trips. A day's header is only
        // added once, even when its trips span two pages.
        viewModel.dailyLiveData.observeState(viewLifecycleOwner, listenerLazy) { trips ->
            headerAdapter.add((trips as TripsRenderer).trips.flatMap { (day, dayTrips) ->
                listOf<BaseItem<*>>(HeaderItem(day)).filter { it !in headerAdapter.items } + dayTrips.map { item ->
                    TripMapItem(item, DateStyle.TIME_SHORT) { tripDetailsLauncher.launch(TripDetailsActivity.Args(item.trip.id, item.trip)) }
                }
            })
        }
        // Requests page 0 from the start date; later pages come from the pagination listener.
        loadTrips()

        with(binding.toolbar) {
            ToolbarController(
                this,
                HomeButtonStyle.ARROW,
                getString(R.string.history),
                requireActivity(),
                resolveColor(R.attr.cby_colorFillWhite, requireContext())
            )
        }

        with(binding.emptyState) {
            EmptyStateBinder(this).bind(
                R.string.no_history_yet,
                R.string.history_empty_description
            )
        }

        // The retry action on the error card reloads from the first page.
        with(InfoCardBinder(CellBinding.bind(binding.errorView.root))) {
            showAction(requireContext().getString(R.string.error_response_retry)) {
                reload()
            }
        }

        with(binding.swipeRefresh) {
            setColorSchemeColors(resolveColor(R.attr.cby_colorFillAccent, requireContext()))
            // Pulling to refresh calls reload, like retry and returning from details.
            setOnRefreshListener(::reload)
        }

        binding.actionButton.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        binding.draggableView.isDraggable = true
    }

    /**
     * Order matters: the list is cleared before pagination is rewound and before the first page is
     * requested again, so the new results are not appended to the old ones.
     */
    fun reload() {
        with(headerAdapter) {
            clear()
        }

        // Restart pagination from the first page
        val listener = paginationListener.value
        // Setting previousTotal to 0 matches the now empty list, so the listener's count of loaded
        // items starts over with page 0.
        listener.currentPage = 0
        listener.loading = true
        listener.previousTotal = 0
        listener.updatePage(0)

        loadTrips()
    }

    /**
     * Always asks for page 0. Its state is reported to the same StateHandler as dailyLiveData, so
     * loading and error states for both go through one handler.
     */
    fun loadTrips() {
        viewModel.loadDayTrips(args.startDate.toLocalDate(), 0)
            .observeState(viewLifecycleOwner) { listenerLazy.onStateChanged(it) }
    }
}
