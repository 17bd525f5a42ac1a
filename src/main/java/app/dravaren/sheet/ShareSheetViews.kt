package app.dravaren.sheet

import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DualPanelBinding
import bike.cowboy.coreui.views.BottomSheetView
import talmetra.DravaRenViewModel

class ShareSheetViews(
    val lifecycleOwner: LifecycleOwner,
    val bottomSheet: BottomSheetView,
    val dravaRenViewModel: DravaRenViewModel,
) {
    /**
     * Each part is built once, on first access; binding comes first because the other parts read
     * it.
     */
    val binding by lazy { ShareSheetViewFactory(this, 0)() as DualPanelBinding }
    /**
     * Type 5 falls into the factory's else branch, the stop-sharing cell.
     */
    val stopSharingCell by lazy { ShareSheetViewFactory(this, 5)() }
    val shareMoreCell by lazy { ShareSheetViewFactory(this, 2)() }
    val cellAdapter by lazy { ShareSheetViewFactory(this, 1)() }
}
