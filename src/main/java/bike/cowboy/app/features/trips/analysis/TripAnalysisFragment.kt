/*
 * Shows one trip on a map with a chart panel below it. configureMap creates the map renderer,
 * requests the trip's chart data, draws the route and zooms to the trip markers. onViewCreated
 * builds the chart presenter and, when the trip has dashboard data, a horizontal list of
 * selectable chart types; otherwise it hides the panel. refreshSeries rewrites the label and value
 * of the selected chart type. The map calls do nothing until configureMap has run, and the
 * heart-rate branch of refreshSeries needs onViewCreated to have run first.
 */
package bike.cowboy.app.features.trips.analysis

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.google.android.gms.maps.GoogleMap
import analytics.setTrack as trackScreenView
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import trip.chart.ChartTypeItem
import trip.chart.TripChartPresenter
import app.format.DistanceFormatter
import app.fragment.ParcelableArgs
import com.mikepenz.fastadapter.select.getSelectExtension
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import io.sentry.util.ContextHelpers
import kotlinx.parcelize.Parcelize
import app.jalbevik.ui.ToggleWelcomeCard as InfoWindowClickHandler
import app.map.controls.MapListenerRegistry
import navigation.map.BaseNavigationFragment
import app.handlers.TripStats
import app.trips.analysis.TripArgsProvider
import app.state.StateHandler
import app.state.StateObserver
import app.trips.analysis.AnalysisChartSetup
import tripanalysis.AnalysisMetric
import app.trips.analysis.TripAnalysisCallback
import app.trips.analysis.TripAnalysisBindingFactory
import app.trips.analysis.TripAnalysisFactory
import app.trips4.TripMapper
import app.trips4.TripRenderer
import app.trips4.TripsViewModel
import tripdetails.TripMapRenderer
import app.trip.Trip2
import livedata.observeState as observeValues
import viewbinding.viewBinding

class TripAnalysisFragment : BaseNavigationFragment(2131558730) {

    override fun getContainerConfig(): MapContainerConfig = MapContainerConfig(binding.mapView)
    /**
     * Stays null until configureMap runs, so the safe calls in refreshMap and the route drawing do
     * nothing before the map is ready.
     */
    var mapRenderer: TripMapRenderer? = null
    private val args by lazy(TripArgsProvider(this))
    val tripState by lazy { TripRenderer(args.trip) }
    val binding by viewBinding(TripAnalysisBindingFactory)
    private val viewModel: TripsViewModel by viewModels()
    /**
     * Set in onViewCreated. The heart-rate branch of refreshSeries reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analysisChartCoordinator: TripChartPresenter
    val secondaryLazy = lazy { TripAnalysisFactory.DIALOG(this)() }
    private val itemAdapter = ItemAdapter<ChartTypeItem>()
    /**
     * Several items can be selected at once, but refreshSeries only reads the first entry of the
     * selection set.
     */
    val adapter = FastAdapter.with(itemAdapter).also {
        val selectExtension = it.getSelectExtension()
        selectExtension.multiSelect = true
        selectExtension.isSelectable = true
    }
    private val stateHandler by lazy(TripAnalysisFactory.HANDLER(this))

    override fun configureMap(
        googleMap: GoogleMap,
        listeners: MapListenerRegistry
    ) {
        val applicationContext = requireContext()
        mapRenderer = TripMapRenderer(applicationContext, googleMap)

        // Fetch chart data from the API
        viewModel
            .singleToLiveData(
                TripStats.api.getTripCharts(args.trip.id).map(TripMapper.CHART_RESPONSE),
                null,
                null
            )
            .observeValues(
                viewLifecycleOwner,
                AnalysisChartSetup(arrayOf<StateObserver>(stateHandler as StateHandler), fragment = this)
            )

        googleMap.uiSettings.setAllGesturesEnabled(true)

        with(binding) {
            val route = args.trip.route
            // The overlay gets a theme-colour foreground only when the route has start and end
            // positions but no polyline. A null route fails this check, because the position
            // checks are false.
            if (route?.polyline == null &&
                route?.endPosition !=
                null && route?.startPosition != null
            ) mapOverlay.foreground =
                ColorDrawable(ContextHelpers.themeColor(2130968819, requireContext()))

            // Add the route
            mapRenderer?.drawRoute(TripRenderer(args.trip))
            // The centre button zooms with animation, while the first zoom at the end of
            // configureMap jumps straight to the markers.
            buttonCentre.setOnClickListener { refreshMap(true) }

            listeners.infoWindowListeners.add(InfoWindowClickHandler(this@TripAnalysisFragment, 3))
        }
        refreshMap(zoomToMarkers = false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        TripAnalysisFactory.SERIES(this)
        trackScreenView("screenview.trips.analysis")

        // Initialize the line chart
        analysisChartCoordinator = TripChartPresenter(
            lineChart = binding.chart,
            tripStartDateTime = args.trip.startedAt
        )

        // Without dashboard data, the chart list is never given an adapter or a selection.
        if (tripState.trip.hasDashboardData) {
            adapter.onClickListener = TripAnalysisCallback.CLICK(this)
            adapter.getSelectExtension().run {
                allowDeselection = false
                // The first chart type starts selected, and because deselection is not allowed,
                // tapping it again does not clear the selection.
                select(0)
            }
            with(binding.chartTypeList) {
                this.setAdapter(this@TripAnalysisFragment.adapter)
                layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // With no item animator, refreshing a single item in refreshSeries updates it in
                // place without a change animation.
                itemAnimator = null
            }
            binding.chart.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        } else {
            binding.chartPanel.visibility = View.GONE
            // A guideline at 100% gives the whole height to the map once the chart panel is gone.
            binding.guideline.setGuidelinePercent(1f)
        }
    }

    fun refreshMap(zoomToMarkers: Boolean) {
        mapRenderer?.zoomTo(
            points = tripState.markers,
            animate = zoomToMarkers
        )
    }

    // Updates the label and value of the selected chart type; a null value shows the trip summary
    fun refreshSeries(value: String?) {
        // Selections hold adapter positions, and the first one is taken as the active chart type.
        val selectedPosition = (adapter.getSelectExtension().selections.first() as Number).toInt()
        val chartType = itemAdapter.getAdapterItem(selectedPosition).model.dataSetName
        // Any data set name not listed falls back to POWER. For example, "cadence" would get the
        // power labels and value.
        val metricType = when (chartType) {
            "heart_rate" -> AnalysisMetric.HEART_RATE
            "speed" -> AnalysisMetric.SPEED
            "elevation" -> AnalysisMetric.ELEVATION
            else -> AnalysisMetric.POWER
        }
        with(itemAdapter.getAdapterItem(selectedPosition)) {
            // A null value means no point is being inspected, so the summary label is shown
            // instead of the label for a single reading.
            val isLatestData = value == null
            model.label = getString(
                when (metricType) {
                    AnalysisMetric.SPEED -> if (isLatestData) 2131953265 else 2131953260
                    AnalysisMetric.ELEVATION -> if (isLatestData) 2131953281 else 2131953256
                    AnalysisMetric.HEART_RATE -> if (isLatestData) 2131952422 else 2131953257
                    else -> if (isLatestData) 2131953264 else 2131953259
                }
            )
        }
        with(itemAdapter.getAdapterItem(selectedPosition)) {
            // For a null value on speed, the average speed is formatted, and 0 is used when the
            // trip has no stats.
            model.value = value ?: when (metricType) {
                AnalysisMetric.SPEED -> DistanceFormatter.formatSpeed(
                    tripState.trip.tripStats?.averageSpeed ?: 0f
                )

                AnalysisMetric.ELEVATION -> tripState.formatDistance()
                AnalysisMetric.HEART_RATE -> analysisChartCoordinator.chartDataRenderer.formatDistance()
                else -> tripState.formatPower()
            }
        }
        // Only the selected row is redrawn.
        adapter.notifyAdapterItemRangeChanged(selectedPosition, 1, null)
    }

    @Parcelize
    data class Args(val trip: Trip2) : ParcelableArgs
}
