/*
 * Provides the dashboard stream by observing BLE characteristic uuidA00A on the given client.
 */
package app.dashboard8

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

class BleDashboardRequest : BleStreamProvider() {

    public override fun createObservable(bleClient: BleClient): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA00A)
    }
}
