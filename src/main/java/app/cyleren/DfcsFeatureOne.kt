package app.cyleren

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

/**
 * The client is optional here and is passed straight to the base provider.
 */
class DfcsFeatureOne(
    bleClient: BleClient? = null,
) : BleStreamProvider(bleClient) {

    override fun createObservable(
        bleClient: BleClient,
    ): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA004)
    }
}
