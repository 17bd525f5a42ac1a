package app.keyset

import app.ble.BluetoothUuid
import app.ble.gatt.BikeBleClient
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes once the client's GATT holds the characteristic, which ends the wait for it.
 */
class KeysetStore(
    private val kind: Int,
    private val client: BikeBleClient,
    private val serviceUuid: BluetoothUuid,
    private val characteristicUuid: BluetoothUuid,
    private val flag: Boolean,
) : Predicate<Long> {
    override fun test(tick: Long): Boolean = client.findCharacteristic(serviceUuid, characteristicUuid) != null
}
