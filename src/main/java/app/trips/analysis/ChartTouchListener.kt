package app.trips.analysis

import android.view.MotionEvent
import android.view.View
import trip.chart.TripChartPresenter

/**
 * When the finger leaves the chart, the map and the series go back to the trip summary and the
 * marker returns to the highest point. The chart still handles every touch itself.
 */
class ChartTouchListener(private val coordinator: TripChartPresenter) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            (coordinator.yAxisFormatter as? TripAnalysisFactory.SERIES)?.invoke()
            coordinator.updateHighlight(true)
        }
        return false
    }
}
