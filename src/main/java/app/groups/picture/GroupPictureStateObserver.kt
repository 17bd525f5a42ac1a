/*
 * Updates all observers with each state. When the state carries data, that data must be a
 * GroupRenderer, and its group is passed to onNavigate on the cameraLauncher value cast to
 * ScreenCallbacks.
 */
package app.groups.picture

import app.groups2.GroupRenderer
import app.state.StateObserver
import bike.cowboy.coreui.State

class GroupPictureStateObserver(
    private val bindings: Array<StateObserver>,
    private val owner: GroupPictureFragment,
) : (State<*>) -> Unit {
    override fun invoke(p1: State<*>) {
        bindings.forEach { it.update(p1) }
        val data = p1.tryGetData()
        if (data != null) {
            val value = data as GroupRenderer
            val cameraLauncher = owner.cameraLauncher.value
            (cameraLauncher as ScreenCallbacks).onNavigate(value.group)
        }
    }
}
