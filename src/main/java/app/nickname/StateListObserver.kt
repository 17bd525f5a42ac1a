/*
 * Passes each state to every observer in array order, then calls tryGetData on it and ignores the
 * result.
 */
package app.nickname

import app.state.StateObserver
import bike.cowboy.coreui.State

class StateListObserver(private val observers: Array<StateObserver>) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach {
            it.onState(state)
        }

        state.tryGetData()
    }
}
