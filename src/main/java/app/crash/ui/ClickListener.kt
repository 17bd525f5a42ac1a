package app.crash.ui

import android.view.View
import bike.cowboy.coreui.views.BottomSheetView

/**
 * A click that needs only the clicked view; kind picks the action. Kind 1 (and any other) is the
 * health sync screen's button, which closes the screen that shows it.
 */
class ClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> BottomSheetView.findActivity(view.context).finish()
        }
    }
}
