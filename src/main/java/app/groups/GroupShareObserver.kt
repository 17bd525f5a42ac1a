/*
 * Renders each state through the given observers; for a GroupInvite payload it wires two
 * GroupActionCallback instances into the actions view model and shows one ShareButtonItem with the
 * invite code and group name in eventSection. Type 1 shares the code through a chooser, and type 0
 * copies it through the group actions coordinator.
 */
package app.groups

import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.coreui.State
import app.dispatch.SwitchLambda as BoundAction
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import app.groups2.ShareButtonItem
import app.state.StateObserver

class GroupShareObserver(
    private val observers: Array<StateObserver>,
    private val fragment: GroupDetailsFragment,
    private val groupInfo: GroupRenderer,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        // Both callbacks capture this invite, so each new GroupInvite replaces them with ones
        // holding the new code.
        state.tryGetData<GroupInvite>()?.let { invite ->
            val actionInfoHandler = GroupActionCallback(
                fragment = fragment,
                shareInfo = invite,
                type = 1
            )

            (fragment.actionsViewModel.value as GroupDetailsBinder2).leaveCallback = BoundAction(27, groupInfo, actionInfoHandler)
            (fragment.actionsViewModel.value as GroupDetailsBinder2).updateCallback = GroupActionCallback(
                fragment = fragment,
                shareInfo = invite,
                type = 0
            )

            FastAdapterDiffUtil.set(
                fragment.eventSection,
                listOf(
                    ShareButtonItem(
                        invite.inviteCode,
                        groupInfo.name
                    )
                )
            )
        }
    }
}
