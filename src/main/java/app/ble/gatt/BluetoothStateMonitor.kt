/*
 * Tracks whether the Bluetooth adapter is on. The state is read once when the monitor is built. At
 * the same time a receiver for adapter state broadcasts is created and registered, and it forwards
 * each previous and new state to a MultiCaseLambda handler.
 */
package app.ble.gatt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import app.compose.MultiCaseLambda
import reporting.ErrorReporter as ErrorLog
import app.tasks2.registerReceiverCompat
import kotlinx.coroutines.flow.MutableStateFlow
import bike.cowboy.bikeconnect.ble.BluetoothBroadcastReceiver

class BluetoothStateMonitor(
    val context: Context,
) {

    /**
     * Stays false if reading the adapter throws.
     */
    val bluetoothEnabled = MutableStateFlow(false)

    val bluetoothStateReceiver: Lazy<BluetoothBroadcastReceiver> = lazy {
        BluetoothBroadcastReceiver().apply {
            val handler = MultiCaseLambda(this@BluetoothStateMonitor, 21)
            stateListener = { previousState, state -> handler(previousState, state) }
        }
    }

    init {
        val bluetoothAdapter: Lazy<BluetoothAdapter> = lazy {
            context.getSystemService(Context.BLUETOOTH_SERVICE).let { it as BluetoothManager }.adapter
        }

        try {
            // A failure getting the adapter or its state is printed and reported, and the receiver
            // is still registered.
            bluetoothEnabled.value = bluetoothAdapter.value.isEnabled
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.report(e)
        }

        registerReceiverCompat(
            context,
            bluetoothStateReceiver.value,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }
}
