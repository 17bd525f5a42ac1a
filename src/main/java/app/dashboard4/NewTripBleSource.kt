/*
 * Streams BLE characteristic uuidA009 through BleStreamProvider, which hands the client to
 * createObservable; unlike its siblings it passes no client to the base constructor.
 */
package app.dashboard4

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

class NewTripBleSource : BleStreamProvider() {

    override fun createObservable(bleClient: BleClient): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA009)
    }
}
