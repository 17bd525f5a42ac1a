package clicks

import android.view.View
import bike.cowboy.coreui.views.BottomSheetView

/**
 * Click actions that need only the clicked view. Kind 3 closes the screen that shows the view;
 * other kinds do nothing.
 */
class ClickActions(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> BottomSheetView.findActivity(view.context).finish()
        }
    }
}
