/*
 * A function object returning the system BluetoothAdapter. Each invoke looks it up again, and
 * instance is the shared object handed to lazy.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import app.core2.AppHolder

class BluetoothAdapterProvider : () -> BluetoothAdapter {
    override fun invoke(): BluetoothAdapter {
        return (AppHolder.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    companion object {
        val instance = BluetoothAdapterProvider()
    }
}
