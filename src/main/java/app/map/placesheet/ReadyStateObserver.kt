/*
 * Forwards each received state to every observer in the array, in order, and does nothing more.
 */
package app.map.placesheet

import app.state.StateObserver
import bike.cowboy.coreui.State

class ReadyStateObserver(
    private val observers: Array<StateObserver>,
) : (State<*>) -> Unit {
    override operator fun invoke(result: State<*>) {
        observers.forEach { it.onState(result) }
        result.tryGetData()?.takeIf { true }?.let {  }
    }
}
