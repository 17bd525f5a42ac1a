/*
 * Passes each incoming state to every StateObserver in the array, in array order.
 */
package app.groups

import bike.cowboy.coreui.State
import app.state.StateObserver

class EmptyStateObserver(
    private val observers: Array<StateObserver>,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        state.tryGetData<Unit>()?.let { value -> }
    }
}
