package app.trips.analysis

import analysischart.AnalysisChartData
import analysischart.AnalysisItem
import analysischart.AnalysisListItem

import android.content.Context

import appcontext.appContext

import bike.cowboy.api.reponses.Charts
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import bike.cowboy.app.features.trips.analysis.chart.AnalysisLineChart
import bike.cowboy.coreui.State

import binding.StateBinder

import chartlisteners.ValueSelectedListener

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase

import formatting.SpeedFormat

import ui.selector.resolveView

import lists.ChartTouchListener
import lists.ListDiffer

import scrolling.scrollToPosition

import tripstats.TripFormatter

/**
 * Applied to every emitted state: binders always run, and the chart and list are set up only when
 * the state carries data.
 */
class AnalysisChartSetup(
    val updaters: Array<out StateBinder>,
    val fragment: TripAnalysisFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (updater in updaters) {
            updater.bind(state)
        }
        // States without data stop here, after the binders have already run.
        val result = state.tryGetData() ?: return
        val data = result as AnalysisChartData
        val coordinator = fragment.analysisChartCoordinator
        coordinator.data = data
        val chart: AnalysisLineChart = coordinator.chart
        chart.legend.setEnabled(false)
        chart.description.setEnabled(false)
        chart.setPinchZoom(false)
        chart.xAxis.setDrawGridLines(true)
        chart.xAxis.setDrawLabels(false)
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setGranularity(1.0f)
        val xAxis: AxisBase = chart.xAxis
        val context: Context = chart.context
        xAxis.setGridColor(io.sentry.util.c_2.j(2130968819, context))
        chart.xAxis.setGridLineWidth(1.0f)
        chart.setDrawBorders(false)
        chart.setOnChartValueSelectedListener(ValueSelectedListener(coordinator, 24))
        chart.setOnTouchListener(ChartTouchListener(1, coordinator, chart))
        chart.setDragEnabled(true)
        chart.setHighlightPerDragEnabled(true)
        chart.setHighlightPerTapEnabled(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setNoDataText(appContext().getString(2131952442))
        val topOffset = io.sentry.vendor.b_2.v(10)
        chart.setExtraOffsets(0.0f, topOffset, 0.0f, 0.0f)
        // X animates over 200 ms and Y over 800 ms.
        chart.animateXY(200, 800, Easing.EaseInOutQuad)
        chart.axisLeft.setEnabled(false)
        chart.axisRight.setEnabled(false)
        val markerContext: Context = coordinator.context
        val marker = coordinator.ChartMarker(markerContext)
        coordinator.marker = marker
        chart.setMarker(marker)
        // Redraws so the settings above take effect before data sets are selected.
        chart.invalidate()
        fragment.analysisChartCoordinator.onHighlight = ChartHighlightHandler(fragment, 0)
        fragment.analysisChartCoordinator.onReset = ChartResetHandler(fragment, 0)
        val charts: Charts = data.charts
        // Only charts present in the response get a row. The order speed, elevation, power, heart
        // rate decides which row comes first.
        val items = buildList {
            if (charts.speed != null) {
                val title = fragment.getString(2131953265)
                val tripFormatter: TripFormatter = fragment.tripFormatter()
                // Missing trip details are shown as a speed of zero.
                val speed = tripFormatter.trip.details?.averageSpeed ?: 0.0f
                val value = SpeedFormat.format(speed)
                add(AnalysisListItem(AnalysisItem(title, value, "speed", AnalysisValueFormatter.SPEED)))
            }
            if (charts.elevation != null) {
                val title = fragment.getString(2131953281)
                val value = fragment.tripFormatter().elevation()
                add(AnalysisListItem(AnalysisItem(title, value, "elevation", AnalysisValueFormatter.ELEVATION)))
            }
            if (charts.power != null) {
                val title = fragment.getString(2131953264)
                val value = fragment.tripFormatter().power()
                add(AnalysisListItem(AnalysisItem(title, value, "power", FragmentValueFormatter(fragment, 0))))
            }
            if (charts.heartRate != null) {
                val title = fragment.getString(2131953257)
                val value = fragment.analysisChartCoordinator.getHeartRates().average()
                add(AnalysisListItem(AnalysisItem(title, value, "heart_rate", FragmentValueFormatter(fragment, 1))))
            }
        }
        val adapter = fragment.adapter
        adapter.submitList(items)
        // Selects the first row so the chart opens on it. first() throws when no chart type is
        // present and the list is empty.
        fragment.analysisChartCoordinator.selectDataSet(
            ((adapter.differ as ListDiffer).currentList.first() as AnalysisListItem).item,
        )
        // Resets the row list to the top to match the selected first row.
        scrollToPosition(resolveView(fragment.chartRv), 0)
    }
}
