/*
 * Streams notifications from BLE characteristic uuidA00B, mapping each notification to the byte
 * array nested in its data field.
 */
package app.crash.detection2

import app.ble.BleClient
import app.ble.BleStreamProvider
import io.reactivex.rxjava3.core.Observable
import app.uart.BleUuids

class CrashDetectionCharacteristic : BleStreamProvider() {
    override fun createObservable(bleClient: BleClient): Observable<ByteArray> {
        return bleClient.observeCharacteristic(BleUuids.uuidA00B).map { it.data.data }
    }
}
