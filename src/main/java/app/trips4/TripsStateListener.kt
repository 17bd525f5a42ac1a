/*
 * Forwards each state to every observer first, and then reloads the fragment's list only when
 * tryGetData returns a non-null value.
 */
package app.trips4

import app.state.StateObserver
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.coreui.State

internal class TripsStateListener(
    private val listeners: Array<StateObserver>,
    private val fragment: TripsHistoryFragment,
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        if (state.tryGetData() != null) {
            fragment.reload()
        }
    }
}
