/*
 * Runs one of two invite actions. Case 0 registers the invite code with the actions coordinator,
 * passing GroupDetailsFactory case 2 as the follow-up. Any other case opens the system share
 * chooser with the code as plain text.
 */
package app.groups

import androidx.core.app.ShareCompat
import app.groups2.GroupInvite
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.details.GroupInfoFragment
import ui.view.getRootContext

class GroupActionRunner(private val fragment: GroupInfoFragment,
        private val info: GroupInvite, private val caseIndex: Int) : () -> Any {

  override fun invoke(): Any {
    when (caseIndex) {
      0 -> {
        fragment.groupActionsCoordinator.addAction(info.inviteCode, GroupDetailsFactory(fragment,
            2))
        return Unit
      }
      else -> {
        val activity = fragment.requireActivity()
        getRootContext(fragment.binding).getString(R.string.cby_common_share).let {
              ShareCompat.IntentBuilder(activity).setType("text/plain").setChooserTitle(it).setText(info.inviteCode).startChooser() }
        return Unit
      }
    }
  }
}
