package bike.state

import io.reactivex.rxjava3.core.Observable

internal class StateStreamProvider(private val state: LockState) {
    /**
     * Boolean results are mapped to Unit, so subscribers receive only a signal, never the Boolean
     * value itself.
     */
    fun observeState(): Observable<Any> =
            StateObserver(state)
                    .observeStates()
                    .P(BikeRxFunctions.MAP_STATE_TO_RESULT)
                    .map(BikeRxFunctions.MAP_TO_BIKE_STATE)
}
