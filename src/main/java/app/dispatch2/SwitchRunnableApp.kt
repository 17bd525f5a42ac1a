/*
 * Runs deferred chart and touch steps, usually posted to a Handler, with kind choosing the step.
 */
package app.dispatch2

import android.os.Handler
import android.view.ViewConfiguration

import app.chart.SummaryChartController

import bike.cowboy.app.features.activities.chart.BarCharRounded

/**
 * Runnable that applies the operation selected by [kind] to [receiver] and [payload].
 */
class SwitchRunnable(val kind: Int, val receiver: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val owner = receiver as SummaryChartController
                val payload = payload as BarCharRounded
                // Ends the chart's drag hold: the view model's visibility goes off, highlight and
                // drag are enabled again, and the parent may intercept touches again.
                owner.viewModel.updateVisibility(false)
                payload.setHighlightPerDragEnabled(true)
                payload.setDragEnabled(true)
                payload.getParent().requestDisallowInterceptTouchEvent(false)
            }
            // Reposts payload after 250 ms minus the tap timeout, so a 100 ms tap timeout gives a
            // 150 ms delay.
            10 -> (receiver as Handler).postDelayed(payload as SwitchRunnable, (250 - ViewConfiguration.getTapTimeout()).toLong())
            else -> throw IllegalArgumentException("No operation for kind $kind")
        }
    }
}
