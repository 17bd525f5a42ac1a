/*
 * Forwards each state to every registered observer in array order, then casts any data the state
 * carries to the members page model.
 */
package app.community.members

import app.state.StateObserver
import bike.cowboy.coreui.State

class StateRenderDispatcher(private val renderers: Array<StateObserver>) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (renderer in renderers) {
            renderer.render(state)
        }

        val data = state.tryGetData()
        if (data != null) {
            val model = (data as GroupMembersRenderer)
        }
    }
}
