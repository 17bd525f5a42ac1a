/*
 * Turns the lazily injected manager's client state stream into Booleans via IS_CONNECTED. Each
 * execute() call builds a new chain on that same manager, so separate callers get separate
 * subscriptions.
 */
package bike.state

import app.ble.BleConnectionManager
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent.getKoin
import app.di3.DataSource

class StateStream : DataSource<Observable<Boolean>> {
    private val lazyDevice      = getKoin().inject<BleConnectionManager>()

    /**
     * The manager is resolved on first execute(); distinctUntilChanged leaves only transitions.
     */
    override fun execute(): Observable<Boolean> {
        return lazyDevice.value.bleClient.observeState().map(BikeRxFunctions.IS_CONNECTED)
                                       .distinctUntilChanged()
    }
}
