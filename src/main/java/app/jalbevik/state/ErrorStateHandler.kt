/*
 * Passes each state to its observers and, only for error states, sends a distress-signal error
 * event to every tracking listener.
 */
package app.jalbevik.state

import app.model.TrackRegistry
import bike.cowboy.coreui.State
import app.state.StateObserver

class ErrorStateHandler(private val observers: Array<StateObserver>) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }

        state.tryGetData<Unit>()

        if (state is State.Error) {
            for (listener in TrackRegistry.listeners) {
                listener.track("event.find_my_bike.distress_signal_error", "type" to "modbus error")
            }
        }
    }
}
