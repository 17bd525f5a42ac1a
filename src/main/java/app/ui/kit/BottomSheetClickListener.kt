package app.ui.kit

import android.view.View
import bike.cowboy.coreui.views.BottomSheetView

/**
 * Click listener for a [BottomSheetView]; [kind] selects the action run on click.
 */
class BottomSheetClickListener(
    val sheetView: BottomSheetView,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 and 1 run the same action, and any kind outside 0 to 2 makes the same call as 3.
        when (kind) {
            0 -> sheetView.updateSheetState()
            1 -> sheetView.updateSheetState()
            2 -> sheetView.dismiss()
            // 3 is BottomSheetBehavior.STATE_EXPANDED
            3 -> sheetView.bottomSheet.setState(3)
            else -> sheetView.bottomSheet.setState(3)
        }
    }
}
