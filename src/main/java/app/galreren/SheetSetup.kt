/*
 * Serves two callbacks by variant: variant 0 follows the bottom sheet's offset and shifts the
 * dashboard layout, and any other variant configures a BottomSheetView and returns the ride
 * actions list view as its content.
 */
package app.galreren

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.app.databinding.RideActionsSheetBinding

internal class SheetSetup(
    private val host: SheetPresenter,
    private val variant: Int
) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        return when (variant) {
            0 -> {
                // With offset 300, margin 20, padding 10 and dpToPx(16) as 48, targetY is
                // -300+20+10+48 = -222, so the dashboard moves up 222px; a positive result is
                // clamped to 0, so it never moves down.
                val offsetY = -(p0 as Number).toInt().toFloat()
                val marginBottom = (host.dashboardLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val targetY = offsetY + marginBottom + host.dashboardLayout.root.paddingBottom + io.sentry.vendor.Conversions.dpToPx(16)
                host.dashboardLayout.root.translationY = if (targetY > 0) 0f else targetY
                Unit
            }
            else -> {
                val bottomSheet = p0 as BottomSheetView

                bottomSheet.setBottomSheetBackgroundColor(
                    io.sentry.util.ContextHelpers.themeColor(R.attr.h200, bottomSheet.context),
                )
                bottomSheet.setWrapContent(true)
                bottomSheet.setHideable(false, true)
                bottomSheet.setScrimBackground(ColorDrawable(Color.TRANSPARENT))
                // Keeps the dashboard layout above the sheet while the sheet's offset changes.
                bottomSheet.setOffsetListener(SheetSetup(host, 0))

                // Item clicks go to SheetActionHandler variant 0, with this sheet captured so a
                // chosen action can dismiss it.
                host.adapter.onItemClick = SheetActionHandler(
                        0,
                        host,
                        bottomSheet
                    )
                (host.sheetBinding.value as RideActionsSheetBinding).root
            }
        }
    }
}
