/*
 * Forwards each state to all observers. Once a state carries non-null data, it asks the host
 * activity, cast to ScreenCallbacks, to dismiss.
 */
package app.groups.picture

import app.state.StateObserver
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment
import bike.cowboy.coreui.State

class GroupDescriptionStateObserver(
    private val bindings: Array<StateObserver>,
    private val fragment: GroupDescriptionFragment,
) : (State<*>) -> Unit {
    override fun invoke(p1: State<*>) {
        bindings.forEach { it.update(p1) }
        p1.tryGetData()?.let {
            (fragment.requireActivity() as ScreenCallbacks).onDismiss()
        }
    }
}
