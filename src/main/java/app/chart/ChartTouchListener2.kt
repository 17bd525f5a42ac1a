/*
 * Adds long-press timing around the chart library's bar touch handling. A finger down posts the
 * long-press runnable after the system tap timeout. Finger up or cancel removes both pending
 * runnables, resets the owner's chart and turns off dragging and highlight-by-drag. Every event is
 * still passed on to the base listener.
 */
package app.chart

import android.graphics.Matrix
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import bike.cowboy.app.features.activities.chart.BarCharRounded
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import app.dispatch2.SwitchRunnable

class ChartTouchListener2(
    private val chart: BarCharRounded,
    private val handler: Handler,
    private val longPressRunnable: SwitchRunnable,
    private val dismissRunnable: SwitchRunnable,
    private val owner: SummaryChartController,
    matrix: Matrix
) : BarLineChartTouchListener(chart, matrix, 3f) {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getTapTimeout().toLong()
                )
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Both runnables are removed so neither fires after the touch ends. Drag then
                // stays off until something turns it on again.
                handler.removeCallbacks(dismissRunnable)
                handler.removeCallbacks(longPressRunnable)
                owner.resetChart()

                chart.isHighlightPerDragEnabled = false
                chart.isDragEnabled = false
                chart.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouch(v, event)
    }
}
