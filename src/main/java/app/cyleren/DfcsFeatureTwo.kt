/*
 * Streams notifications from characteristic uuidA005 for the BleStreamProvider base, which is
 * built through its no-argument constructor.
 */
package app.cyleren

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

class DfcsFeatureTwo(
) : BleStreamProvider() {

    override fun createObservable(
        bleClient: BleClient,
    ): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA005)
    }
}
