/*
 * Touch listener whose behaviour depends on type. Type 0 hides a showing SearchView, type 2 feeds
 * every event to a GestureDetector, and any other type reports to a quick actions panel. Only type
 * 2 returns true and consumes the touch; the others return false, so the touched view still
 * handles the event.
 */
package app.ui.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.bike.ui2.QuickActionsPanel
import com.google.android.material.search.SearchView

class SwitchTouchListener(private val target: Any, private val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val instance = target
        when (type) {
            0 -> {
                val ref = instance as SearchView
                if (ref.isShowing) {
                    ref.hide()
                }
                // Returning false lets the touched view receive the same touch that hid the search
                // view.
                return false
            }
            // Kind 1 (a double-tap gate) is built nowhere and its class exists nowhere: it stays
            // in leftout/.
            2 -> {
                val detector = instance as GestureDetector
                detector.onTouchEvent(event)
                return true
            }
            else -> {
                val panel = instance as QuickActionsPanel
                // The host is called once per gesture, at the first finger down, with the id of
                // the touched view; a null host is skipped.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    panel.dashboardHost?.invoke(view.id)
                }
                // While hideHintTask is set, showLockHint runs on every event of the touch, not
                // only on the down event.
                if (panel.hideHintTask != null) {
                    panel.showLockHint()
                }
                return false
            }
        }
    }
}
