/*
 * Forwards each trips state to every observer in order without touching the list, and the result
 * of tryGetData is discarded.
 */
package app.trips4

import app.state.StateObserver
import bike.cowboy.coreui.State

internal class TripsSilentStateListener(
    private val listeners: Array<StateObserver>,
) : Function1<State<TripsRenderer>, Unit> {
    override fun invoke(state: State<TripsRenderer>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        state.tryGetData()
    }
}
