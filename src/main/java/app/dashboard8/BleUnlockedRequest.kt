/*
 * Provides the unlocked stream by observing BLE characteristic uuidA00A, the same characteristic
 * the dashboard request observes.
 */
package app.dashboard8

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

class BleUnlockedRequest : BleStreamProvider() {

    public override fun createObservable(bleClient: BleClient): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA00A)
    }
}
