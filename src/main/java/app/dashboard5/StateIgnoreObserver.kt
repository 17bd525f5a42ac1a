/*
 * Builds a state callback that passes each state to every observer in array order.
 */
package app.dashboard5

import bike.cowboy.coreui.State
import app.state.StateObserver

fun StateIgnoreObserver(stateObservers: Array<StateObserver>) = { state: State<*> ->
    stateObservers.forEach {
        it.onState(state)
    }

    // check for data state
    state.tryGetData()?.let { data -> }
}
