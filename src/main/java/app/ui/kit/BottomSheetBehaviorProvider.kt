/*
 * Supplies, when invoked, either the BottomSheetBehavior attached to the sheet layout or a
 * sheet-state refresh, with kind choosing which.
 */
package app.ui.kit

import androidx.coordinatorlayout.widget.CoordinatorLayout
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Kind 0 fetches the sheet's [BottomSheetBehavior]; any other kind updates the sheet state.
 */
class BottomSheetBehaviorProvider(
    val sheetView: BottomSheetView,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val layoutParams = sheetView.binding.sheetLayout.layoutParams
                // The behavior lives on the layout params, so a sheet layout outside a
                // CoordinatorLayout fails here instead of returning null.
                if (layoutParams !is CoordinatorLayout.LayoutParams) {
                    throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
                }
                val behavior = layoutParams.behavior
                if (behavior !is BottomSheetBehavior<*>) {
                    throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                }
                return behavior
            }
            else -> {
                sheetView.updateSheetState()
                // Unit satisfies the Any return type for this branch.
                return Unit
            }
        }
    }
}
