/*
 * Renders trip-analysis state into the fragment's line chart and chart-type list. Every state
 * first goes to each observer. Only a state that carries data configures the chart and marker,
 * installs the hover and reset callbacks, and builds one row per series present. The rows are
 * diffed into the fragment's first adapter and the first row is shown. This relies on the
 * fragment's coordinator, adapter and binding being available when a state arrives.
 */
package app.trips.analysis

import android.content.Context

import app.format.DistanceFormatter
import app.state.StateObserver

import bike.cowboy.api.reponses.Charts
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import bike.cowboy.app.features.trips.analysis.chart.AnalysisLineChart
import bike.cowboy.coreui.State

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

import trip.chart.ChartType
import trip.chart.ChartTypeItem
import trip.chart.TripChartData as AnalysisChartData

class AnalysisChartSetup(
    val updaters: Array<out StateObserver>,
    val fragment: TripAnalysisFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        // Observers get every state, including ones without data, so they stay in step even when
        // nothing is drawn.
        for (updater in updaters) {
            updater.render(state)
        }
        // A state with no data stops here, leaving the chart and the list as they were.
        val result = state.tryGetData() ?: return
        val data = result as AnalysisChartData
        val coordinator = fragment.analysisChartCoordinator
        coordinator.chartDataRenderer = data
        val chart: AnalysisLineChart = coordinator.lineChart
        chart.legend.setEnabled(false)
        chart.description.setEnabled(false)
        chart.setPinchZoom(false)
        chart.xAxis.setDrawGridLines(true)
        chart.xAxis.setDrawLabels(false)
        chart.xAxis.setDrawAxisLine(false)
        // Grid lines are spaced no closer than one x unit, while x labels and the axis line stay
        // hidden, so only the grid shows.
        chart.xAxis.setGranularity(1.0f)
        val xAxis: AxisBase = chart.xAxis
        val context: Context = chart.context
        // The grid color is resolved from a theme attribute through the chart's context, so it
        // follows the current theme.
        xAxis.setGridColor(io.sentry.util.ContextHelpers.themeColor(2130968819, context))
        chart.xAxis.setGridLineWidth(1.0f)
        chart.setDrawBorders(false)
        // Selections and raw touches both go to the coordinator, which owns the chart's
        // interaction state.
        chart.setOnChartValueSelectedListener(ValueSelectedListener(coordinator))
        chart.setOnTouchListener(ChartTouchListener(coordinator))
        chart.setDragEnabled(true)
        chart.setHighlightPerDragEnabled(true)
        chart.setHighlightPerTapEnabled(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setNoDataText(context.getString(2131952442))
        val topOffset = io.sentry.vendor.Conversions.dpToPx(10)
        // Ten dp, converted to pixels, is added at the top only; the other sides keep zero.
        chart.setExtraOffsets(0.0f, topOffset.toFloat(), 0.0f, 0.0f)
        // Animates x over 200 ms and y over 800 ms with the same easing. The animation replays
        // each time data arrives.
        chart.animateXY(200, 800, Easing.EaseInOutQuad)
        chart.axisLeft.setEnabled(false)
        chart.axisRight.setEnabled(false)
        val markerContext: Context = chart.context
        // The marker is stored on the coordinator and also set on the chart, so both refer to the
        // same instance.
        val marker = coordinator.HighlightMarker(markerContext)
        coordinator.highlightView = marker
        chart.setMarker(marker)
        // Requests a redraw so that the settings above take effect.
        chart.invalidate()
        // A selected point is handed to the HOVER callback; a released touch resets through SERIES.
        fragment.analysisChartCoordinator.xAxisFormatter = TripAnalysisCallback.HOVER(fragment)
        fragment.analysisChartCoordinator.yAxisFormatter = TripAnalysisFactory.SERIES(fragment)
        val charts: Charts = data.charts
        // Rows follow a fixed order: speed, elevation, power, then heart rate, each added only
        // when its series is non-null. For example, a trip with only elevation and heart rate
        // gives two rows, elevation first.
        val items = buildList {
            if (charts.speed != null) {
                val title = fragment.getString(2131953265)
                // Missing trip stats are shown as a speed of zero.
                val speed = fragment.tripState.trip.tripStats?.averageSpeed ?: 0.0f
                val value = DistanceFormatter.formatSpeed(speed)
                // Each type's formatter labels a highlighted point by its y value.
                add(ChartTypeItem(ChartType(title, value, "speed") { AxisValueFormatter.ROUNDED(it.y) }))
            }
            if (charts.elevation != null) {
                val title = fragment.getString(2131953281)
                val value = fragment.tripState.formatElevation()
                add(ChartTypeItem(ChartType(title, value, "elevation") { AxisValueFormatter.PLAIN(it.y) }))
            }
            if (charts.riderPower != null) {
                val title = fragment.getString(2131953264)
                val value = fragment.tripState.formatPower()
                // Power and heart-rate rows use formatters built from the fragment, while speed
                // and elevation use shared ones.
                add(ChartTypeItem(ChartType(title, value, "power") { AnalysisLabelFormatter.SPEED(fragment)(it.y) }))
            }
            if (charts.heartRate != null) {
                val title = fragment.getString(2131953257)
                val value = data.formatDistance()
                add(ChartTypeItem(ChartType(title, value, "heart_rate") { AnalysisLabelFormatter.DISTANCE(fragment)(it.y) }))
            }
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.adapter.adapter(0) as ItemAdapter<ChartTypeItem>
        // Compares the new rows with the adapter's current items and applies only the differences.
        FastAdapterDiffUtil.set(adapter, items)
        // Selects the first row so the chart opens on it. Nothing is selected when no chart type is
        // present and the list is empty.
        items.firstOrNull()?.let { fragment.analysisChartCoordinator.showChart(it.model) }
        // Scrolls back to the top so that the first row, which is shown on the chart, is visible.
        fragment.binding.chartTypeList.scrollToPosition(0)
    }
}
