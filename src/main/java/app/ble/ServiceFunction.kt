/*
 * Reads the given characteristic once a ConnectionState arrives. BikeBleManager uses kind 0 after
 * the fail-fast check and kind 1 after waiting for CONNECTED, and both kinds issue the same read.
 * Any other input throws ClassCastException.
 */
package app.ble

import app.ble.Data as ScanRecordData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ServiceFunction(
    val owner: BikeBleManager,
    val serviceUuid: BluetoothUuid,
    val characteristicUuid: BluetoothUuid,
    val kind: Int,
) : Function<Any, Single<ScanRecordData>> {

    override fun apply(value: Any): Single<ScanRecordData> {
        return when (kind) {
            0 -> {
                value as ConnectionState
                owner.connection.readCharacteristic(serviceUuid, characteristicUuid)
            }

            else -> {
                value as ConnectionState
                owner.connection.readCharacteristic(serviceUuid, characteristicUuid)
            }
        }
    }
}
