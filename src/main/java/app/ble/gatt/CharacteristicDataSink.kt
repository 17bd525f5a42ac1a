package app.ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import blecallbacks.DataCallback

import bledata.BleData

import gatt.CharacteristicValue

class CharacteristicDataSink(
    val ble: BikeBleClient,
    val characteristic: BluetoothGattCharacteristic,
) : DataCallback {
    /**
     * Each payload is paired with its characteristic so that subscribers of notifications can tell
     * sources apart.
     */
    override fun onDataReceived(device: BluetoothDevice, data: BleData) {
        val value = CharacteristicValue(data)
        val update = Pair(characteristic, value)
        ble.notifications.onNext(update)
    }
}
