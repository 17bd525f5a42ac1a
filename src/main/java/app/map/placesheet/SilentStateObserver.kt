/*
 * Passes every state to each observer in the array, in order, and takes no other action.
 */
package app.map.placesheet

import app.state.StateObserver
import bike.cowboy.coreui.State

class SilentStateObserver(
    val observers: Array<StateObserver>,
) : (State<*>) -> Unit {
    override operator fun invoke(result: State<*>) {
        observers.forEach { it.onState(result) }
        result.tryGetData()?.takeIf { true }?.let {  }
    }
}
