/*
 * Reports the item's action type to the presenter's onActionSelected, if set, then dismisses the
 * sheet; item.action and sheet must be non-null.
 */
package app.galreren

import bike.cowboy.coreui.views.BottomSheetView

internal class SheetDismissAction(
    private val host: SheetPresenter,
    private val item: RideActionItem,
    private val sheet: BottomSheetView?
) : () -> Unit {
    override fun invoke() {
        host.onActionSelected?.invoke(item.action!!.type)
        sheet!!.dismiss()
    }
}
