package app.cyleren

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.core2.AppHolder
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

/**
 * The client is optional here; without one the base provider's Koin client is used.
 */
class DfcsFeatureOne(
    bleClient: BleClient? = null,
) : BleStreamProvider(bleClient ?: AppHolder.koin.get()) {

    override fun createObservable(
        bleClient: BleClient,
    ): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA004)
    }
}
