package app.galreren

import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView

/**
 * Tells the user that the tapped ride action is locked on this bike.
 */
internal class LockedFeatureSheet(private val sheet: BottomSheetView) {
    fun show() {
        sheet.title = sheet.context.getString(R.string.locked)
        sheet.subtitle = null
        sheet.setContent { null }
        sheet.expand()
    }
}
