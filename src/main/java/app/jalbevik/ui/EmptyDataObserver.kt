/*
 * Forwards every payload-free state to each observer in the array; a data state triggers nothing
 * further here.
 */
package app.jalbevik.ui

import bike.cowboy.coreui.State
import app.state.StateObserver

class EmptyDataObserver(
    private val observers: Array<StateObserver>,
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let {
        }
    }
}
