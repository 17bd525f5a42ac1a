/*
 * Acts as the dashboard sheet's callback, with kind picking its role. Kind 0 takes a numeric
 * offset and moves the dashboard content up by it. Any other kind takes the sheet itself: it
 * styles the sheet, sets a kind 0 instance as its offset listener, builds the grid controller and
 * returns the grid view for the sheet to show.
 */
package app.dashboard2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import bike.cowboy.coreui.views.BottomSheetView

class DashboardSheetInit(
  val owner: DashboardSheetDependencies,
  val kind: Int
) : Function1<Any?, Any?> {
  override fun invoke(arg: Any?): Any? {
    when(kind){
      0-> {
        // Keeps the dashboard content above the sheet while it is dragged
        val offset = -((arg as Number).toInt().toFloat())
        val params = owner.dashboardLayout.root.layoutParams
        // Worked case assuming a bottom margin of 0, padding of 24 px and 16 dp equal to 48 px: an
        // offset of 300 gives -300 + 0 + 24 + 48 = -228, so the content moves up 228 px.
        val margin = offset + ((params as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + owner.dashboardLayout.root.paddingBottom + io.sentry.vendor.Conversions.dpToPx(16)
        // A positive sum means the sheet is still below the content, so the content stays put; an
        // offset of 50 in the case above gives 22 and a translation of 0.
        owner.dashboardLayout.root.translationY = if (margin > 0f) 0f else margin
        return Unit
      }
      else-> {
        val bottomSheet = arg as BottomSheetView
        bottomSheet.run {
          onDismissed = HelpAndSettingsAction.SETTINGS
          setBackFabVisible(true)
          setBottomSheetBackgroundColor(io.sentry.util.ContextHelpers.themeColor(com.google.android.material.R.attr.colorSecondary, context))
          scrimBackground = ColorDrawable(Color.TRANSPARENT)
        }
        // A fresh kind 0 instance is made and invoked for each offset event.
        bottomSheet.offsetListener = { DashboardSheetInit(owner, 0)(it) }
        owner.run {
          DashboardGridController(
            fragment,
            userViewModel,
            settingStateHandler,
            bindingLazy.value.grid,
            bottomSheetView,
            dialogInstanciator,
            lightsViewModel,
            assistanceViewModel,
            tripSharingViewModel,
            milestonesViewModel,
            chargerViewModel,
            sharingCoordinator,
          )
          return bindingLazy.value.root
        }
      }
    }
  }
}
