/*
 * Forwards every incoming state to each StateObserver in the given array, one after another in
 * array order.
 */
package app.groups

import bike.cowboy.coreui.State
import app.state.StateObserver
import app.map.render.LeaderboardRowsBuilder

class IgnoredDataObserver(
    private val observers: Array<StateObserver>,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        state.tryGetData<LeaderboardRowsBuilder>()?.let { value -> }
    }
}
