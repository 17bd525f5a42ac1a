package ble

import android.bluetooth.BluetoothDevice
import app.parcel.HexBytes

/** Receives the value a Bluetooth read gave, or null when it gave none. */
interface BluetoothResultListener {
    fun onResult(device: BluetoothDevice, result: HexBytes?)
}
