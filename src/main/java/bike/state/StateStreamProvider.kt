/*
 * Observes states for the given LockState and emits Unit for each true value, dropping false ones.
 */
package bike.state

import io.reactivex.rxjava3.core.Observable

internal class StateStreamProvider(private val state: LockState) {
    fun observeState(): Observable<Unit> =
            StateObserver(state)
                    .observeStates()
                    .filter(BikeRxFunctions.MAP_STATE_TO_RESULT)
                    .map(BikeRxFunctions.MAP_TO_BIKE_STATE)
}
