/*
 * Merges two LOCKED state streams. One emits the first state value once. The other, for each state
 * value, emits the first notification from the status BLE source.
 */
package app.dashboard4

import app.di3.DataSource
import bike.state.LockState.LOCKED as Locked
import bike.state.StateStreamProvider
import io.reactivex.rxjava3.core.Observable

class TripStreamSource : DataSource<Observable<*>> {
    private val statusSource = TripStatusBleSource()

    override fun execute(): Observable<*> {
        // If the state stream completes empty, firstOrError raises NoSuchElementException, and
        // that error ends the merged stream.
        val connected = StateStreamProvider(Locked).observeState()
                .firstOrError()
                .toObservable()

        val active = StateStreamProvider(Locked).observeState()
                .switchMapSingle { statusSource.observe().firstOrError() }

        return Observable.merge(connected, active)
    }
}
