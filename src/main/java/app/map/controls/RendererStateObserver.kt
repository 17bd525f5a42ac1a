/*
 * Calls every StateObserver in the array, in order, with the same state; an empty array notifies
 * none.
 */
package app.map.controls

import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Forwards each bike renderer state to [observers].
 */
class RendererStateObserver(
    val observers: Array<StateObserver>
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let { }
    }
}
