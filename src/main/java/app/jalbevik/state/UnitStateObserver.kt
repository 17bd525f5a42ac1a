/*
 * Only passes each state on to every observer, in array order, and changes nothing else.
 */
package app.jalbevik.state

import bike.cowboy.coreui.State
import app.state.StateObserver

class UnitStateObserver(private val observers: Array<StateObserver>) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        state.tryGetData<Unit>()
    }
}
