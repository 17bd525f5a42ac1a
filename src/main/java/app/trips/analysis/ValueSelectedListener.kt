package app.trips.analysis

import app.format.DistanceFormatter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import trip.chart.TripChartPresenter

/**
 * A selected chart point shows its value in the marker and goes to the presenter's HOVER callback
 * with the map position and distance at that point; clearing the selection resets through SERIES.
 */
class ValueSelectedListener(private val coordinator: TripChartPresenter) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        val data = coordinator.chartDataRenderer
        // Chart x values are the trip durations, so the same index gives the point's position and
        // distance.
        val index = data.xValues.indexOf(e.x.toInt())
        val coordinate = data.points.getOrNull(index)
        val label = data.axisLabels.getOrNull(index)?.let { DistanceFormatter.formatDistance(it.toDouble()) }
        coordinator.highlightView.maxValue = false
        coordinator.setVerticalHighlightEnabled(true)
        (coordinator.xAxisFormatter as? TripAnalysisCallback.HOVER)
            ?.invoke(coordinator.highlightFormatter(h), coordinate, e.x, label)
    }

    override fun onNothingSelected() {
        (coordinator.yAxisFormatter as? TripAnalysisFactory.SERIES)?.invoke()
        coordinator.updateHighlight(true)
    }
}
