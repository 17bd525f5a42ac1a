/*
 * Serves several buttons with one click listener type. The action code decides whether a click
 * shows a severity on the crash activity or hides a popup, and flag is passed unchanged to either
 * call.
 */
package app.crash.ui

import android.view.KeyEvent
import android.view.View
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.coreui.views.popup.PopupContainer
import crashdetection.CrashSeverity as Severity

class CrashClickListener(
    val target: KeyEvent.Callback,
    val flag: Boolean,
    val action: Int, // 0=minor, 1=none, 2=major, else hides the popup
) : View.OnClickListener {
    /**
     * The target is cast per action, so actions 0 to 2 need a CrashActivity and any other action
     * needs a PopupContainer, or the click throws ClassCastException.
     */
    override fun onClick(view: View) = when (action) {
        0 -> (target as CrashActivity).showSeverity(Severity.MINOR, flag)
        1 -> (target as CrashActivity).showSeverity(Severity.NO_CRASH, flag)
        2 -> (target as CrashActivity).showSeverity(Severity.MAJOR, flag)
        else -> (target as PopupContainer).hide(flag)
    }
}
