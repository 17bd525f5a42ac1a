/*
 * Shows a badge in a bottom sheet. It replaces the sheet's content with the view that ActionLambda
 * builds for this sheet and the item, then expands the sheet.
 */
package app.badges2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.badges.BadgeItem
import app.badges.BadgeViewModel
import app.notifications.ActionLambda
import bike.cowboy.coreui.views.BottomSheetView

class BadgeSheet(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: BadgeViewModel,
    val bottomSheet: BottomSheetView,
) {
    /** The view that holds the sheet's content. */
    val container: BottomSheetView get() = bottomSheet

    public fun render(item: BadgeItem) {
        bottomSheet.setContent {
            ActionLambda(
                4,
                this@BadgeSheet,
                item
            ).invoke(this) as View?
        }

        bottomSheet.expand()
    }
}
