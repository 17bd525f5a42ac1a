/*
 * Forwards each State to every binder in array order. When the state carries a GroupInvite, it
 * then replaces the share button's click listener with one that shares that invite. States without
 * invite data leave the previous listener in place.
 */
package app.groups.picture

import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import bike.cowboy.coreui.State
import app.groups2.GroupInvite
import app.state.StateObserver as StateBinder

class StateObserver(
    private val targets: Array<out StateBinder>,
    private val owner: GroupCreatedFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (target in targets) {
            target.onState(state)
        }
        state.tryGetData<GroupInvite>()?.apply {
            owner.binding.share.setOnClickListener(
                ClickHandler(
                    ClickHandler.SHARE_GROUP_INVITE,
                    owner,
                    this
                )
            )
        }
    }
}
