/*
 * Passes each State to every observer in order. When the state holds a GroupRenderer, it also
 * calls the activity's showGroup with it; other states only reach the observers.
 */
package app.groups

import app.groups2.GroupRenderer
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class GroupDataApplier(
    private val observers: Array<StateObserver>,
    private val activity: GroupDetailsActivity
) : Function1<State<*>, Unit> {
    override fun invoke(p1: State<*>) {
        observers.forEach { it.onStateChanged(p1) }
        p1.tryGetData<GroupRenderer>()?.let { groupData ->
            activity.showGroup(groupData)
        }
    }
}
