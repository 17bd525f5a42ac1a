/*
 * Forwards each State to every observer. When the state carries a GroupRenderer, it also pushes
 * that renderer to each fragment in the activity's fragment manager that implements
 * GroupUpdateListener, and other fragments are skipped.
 */
package app.groups

import app.groups2.GroupRenderer
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class FragmentsUpdater(
    private val observers: Array<StateObserver>,
    private val activity: GroupDetailsActivity
) : Function1<State<*>, Unit> {
    override fun invoke(p1: State<*>) {
        observers.forEach { it.onStateChanged(p1) }
        p1.tryGetData<GroupRenderer>()?.let { groupData ->
            activity.supportFragmentManager.fragments.forEach { fragment ->
                (fragment as? GroupUpdateListener)?.onGroupUpdated(groupData)
            }
        }
    }
}
