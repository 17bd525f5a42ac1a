package app.groups

import android.os.Build
import app.model.ActionsState
import app.model.ActionsView
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.details.GroupInfoFragment

class GroupDetailsFactory(private val fragment: GroupInfoFragment,
        private val caseIndex: Int) : () -> Any {

  /**
   * The result type depends on caseIndex, so each caller must know which case it built: 0 gives
   * the binder, 1 gives ActionsState, 2 gives Unit, 3 gives ActionsView, and anything else gives
   * SnickersPresenter.
   */
  override fun invoke(): Any {
    when (caseIndex) {
      0 -> return GroupDetailsBinder2(fragment.binding.groupActionsBottomSheetContent)
      1 -> return ActionsState(fragment.group.name, fragment.group.isMuted, fragment.group.isArchived)
      2 -> {
        // The sheet is hidden before any banner, and on every API level. Only the banner depends
        // on the version check.
        fragment.binding.actionsSheet.hide()
        // On API 33 and above no copied banner is shown; the sheet is still hidden.
        if (Build.VERSION.SDK_INT <= 32) {
          fragment.menuItems.value.show(BannerData.factory.createNeutralWithResource(fragment.requireActivity(), R.string.cby_common_copied, "tag_snickers_clipboard"))
        }
        return Unit
      }
      3 -> return ActionsView(fragment.group.name)
      else -> return SnickersPresenter(fragment, fragment.binding.snickersContainer)
    }
  }
}
