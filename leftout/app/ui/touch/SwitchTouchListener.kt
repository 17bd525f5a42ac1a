/*
 * Routes touch events to one of four handlers picked by type, casting target to the object each
 * needs. Only the gesture-detector case consumes the event. The others return false so the view's
 * normal handling still runs.
 */
package app.ui.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.bike.ui2.QuickActionsPanel
import bike.cowboy.app.features.dashboard.DashboardFragment
import com.google.android.material.search.SearchView
import gestures.TapGate

class SwitchTouchListener(private val target: Any, private val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val instance = target
        when (type) {
            0 -> {
                SearchView.b1
                val ref = instance as SearchView
                if (ref.g()) {
                    ref.f()
                }
                return false
            }
            1 -> {
                val ref = instance as TapGate
                ref.javaClass
                // On ACTION_UP, isQuickTap is false during handleTap unless the previous tap was 0
                // to 300 ms earlier. For example, a 200 ms gap keeps it true, while 500 ms or a
                // negative gap clears it. Afterwards it is set true and the time is kept for the
                // next tap.
                if (event.action == 1) {
                    val delta = System.currentTimeMillis() - ref.lastTapTime
                    if (!(delta in 0..300L)) {
                        ref.isQuickTap = false
                    }
                    ref.handleTap()
                    ref.isQuickTap = true
                    ref.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            2 -> {
                DashboardFragment.delegatedProperties
                val detector = instance as GestureDetector
                detector.onTouchEvent(event)
                return true
            }
            else -> {
                val panel = instance as QuickActionsPanel
                if (event.action == MotionEvent.ACTION_DOWN) {
                    panel.dashboardHost?.invoke(view.id)
                }
                if (panel.hideHintTask != null) {
                    panel.showLockHint()
                }
                return false
            }
        }
    }
}
