/*
 * Passes each state to every observer. When the state carries a GroupInvite, it wires that invite
 * into the fragment's details binder and shows a single share button row. The update callback
 * becomes SwitchLambda case 28 over the share runner. The leave callback becomes the runner that
 * registers the invite code.
 */
package app.groups

import app.dispatch.SwitchLambda
import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import app.groups2.ShareButtonItem
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.details.GroupInfoFragment
import bike.cowboy.coreui.State

class GroupStateObserver(private val observers: Array<StateObserver>, private val fragment: GroupInfoFragment, private val group: GroupRenderer) : (State<*>) -> Any {

  override fun invoke(state: State<*>): Any {
    for (baseObserver: StateObserver in observers) {
      baseObserver.observe(state)
    }
    var data: Any? = state.tryGetData()
    if (data != null) {
      var info: GroupInvite = data as GroupInvite
      val shareRunner = GroupActionRunner(fragment, info, 1)
      // The cast assumes actionHandler yields a GroupDetailsBinder2 and throws otherwise.
      var binding: GroupDetailsBinder2 = fragment.actionHandler.value as GroupDetailsBinder2
      binding.updateCallback = SwitchLambda(28, group, shareRunner)
      fragment.summaryItems.setItems(listOf(ShareButtonItem(info.inviteCode, group.displayName)))
      (fragment.actionHandler.value as GroupDetailsBinder2).leaveCallback = GroupActionRunner(fragment, info, 0)
    }
    return Unit
  }
}
