/*
 * Holds the sheet content shown while a trip is being shared. Each lazy part is built once by
 * ShareSheetViewFactory on first access, so repeated calls to showContentSheet reuse the same
 * binding and cells. showContentSheet attaches the row actions, hands both cells to the renderer,
 * and returns the binding's root.
 */
package app.dravaren.sheet

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import app.ui.binding.DualPanelBinding
import bike.cowboy.coreui.views.BottomSheetView
import talmetra.TripSharingViewModel

class ShareSheetViews(
    val lifecycleOwner: LifecycleOwner,
    val bottomSheet: BottomSheetView,
    val tripSharingViewModel: TripSharingViewModel,
) {
    /**
     * Both cells and the renderer read this binding, so whichever of them is used first also
     * inflates it.
     */
    val binding by lazy { ShareSheetViewFactory(this, 0)() as DualPanelBinding }
    val stopSharingCell by lazy { ShareSheetViewFactory(this, 5)() }
    val shareMoreCell by lazy { ShareSheetViewFactory(this, 2)() }
    val cellAdapter by lazy { ShareSheetViewFactory(this, 1)() }

    /**
     * The sheet's content while sharing: the share-with-more row and the stop-sharing row, styled
     * as one list. Used as the content provider of [BottomSheetView.setContent].
     */
    fun showContentSheet(sheet: BottomSheetView): View {
        val shareMore = shareMoreCell as CellCoordinator
        val stopSharing = stopSharingCell as CellCoordinator
        // Click actions are new factory instances with types 3 and 4. They are reassigned on every
        // call, replacing the earlier ones.
        shareMore.setOnClickListener(ShareSheetViewFactory(this, 3))
        stopSharing.setOnClickListener(ShareSheetViewFactory(this, 4))
        (cellAdapter as CellListRenderer).setCoordinators(listOf(shareMore, stopSharing))
        // The same root view comes back on each call, because the binding is inflated only once.
        return binding.root
    }
}
