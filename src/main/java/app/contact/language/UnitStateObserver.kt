/*
 * Passes every state to each given observer in order and ignores the state's data.
 */
package app.contact.language

import app.state.StateObserver
import bike.cowboy.coreui.State

class UnitStateObserver(
    val observers: Array<StateObserver>
) : ((State<*>) -> Unit) {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()
    }
}
