/*
 * Forwards each notification for one characteristic to the client's characteristicChanges stream
 * as a pair of that characteristic and the received bytes wrapped as a value.
 */
package app.ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import app.ble.Data as CharacteristicValue
import app.parcel.HexBytes
import no.nordicsemi.android.ble.callback.DataReceivedCallback as DataCallback
import no.nordicsemi.android.ble.data.Data as BleData

class CharacteristicDataSink(
    val ble: BikeBleClient,
    val characteristic: BluetoothGattCharacteristic,
) : DataCallback {
    override fun onDataReceived(device: BluetoothDevice, data: BleData) {
        val value = CharacteristicValue(HexBytes(data.value))
        val update = Pair(characteristic, value)
        // Each received packet gives one onNext call, tagged with the characteristic this sink was
        // built for.
        ble.characteristicChanges.onNext(update)
    }
}
