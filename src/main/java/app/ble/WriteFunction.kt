/*
 * Writes data to the given characteristic once a ConnectionState arrives. BikeBleManager uses kind
 * 0 after the fail-fast check and kind 1 after waiting for CONNECTED, and both kinds issue the
 * same write. Other input throws ClassCastException.
 */
package app.ble

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class WriteFunction(
    val owner: BikeBleManager,
    val serviceUuid: BluetoothUuid,
    val characteristicUuid: BluetoothUuid,
    val data: ByteArray,
    val kind: Int,
) : Function<Any, Completable> {

    override fun apply(value: Any): Completable {
        return when (kind) {
            0 -> {
                value as ConnectionState
                owner.connection.writeCharacteristic(serviceUuid, characteristicUuid, data)
            }

            else -> {
                value as ConnectionState
                owner.connection.writeCharacteristic(serviceUuid, characteristicUuid, data)
            }
        }
    }
}
