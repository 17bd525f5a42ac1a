/*
 * Observes BLE characteristic uuidA008, the same one TripDataBleSource reads.
 */
package app.dashboard4

import app.ble.BleClient
import app.ble.BleStreamProvider
import app.core2.AppHolder
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

/**
 * With no client given, the base receives the BleClient from the Koin container in AppHolder.
 */
class TripStatusBleSource(bleClient: BleClient? = null) : BleStreamProvider(bleClient ?: AppHolder.koin.get()) {

    override fun createObservable(bleClient: BleClient): Observable<*> {
        return bleClient.observeCharacteristic(BleUuids.uuidA008)
    }
}
