package app.ble.gatt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import app.compose.MultiCaseLambda
import app.errors.ErrorLog
import app.receivers.BroadcastReceiverRegisterer
import app.state.StateValues
import bike.cowboy.bikeconnect.ble.BluetoothBroadcastReceiver

class BluetoothStateMonitor(
    private val context: Context,
) {

    /**
     * Stays false until the adapter is read, and also when that read fails.
     */
    val bluetoothEnabled = StateValues.create(false)

    /**
     * Built on first access, which is the registration in init.
     */
    private val bluetoothStateReceiver: Lazy<BluetoothBroadcastReceiver> = lazy {
        BluetoothBroadcastReceiver().apply {
            stateListener = MultiCaseLambda(this@BluetoothStateMonitor, 21)
        }
    }

    init {
        // The adapter is fetched lazily inside the try, so a missing Bluetooth service is reported
        // instead of crashing the constructor.
        val bluetoothAdapter: Lazy<BluetoothAdapter> = lazy {
            context.getSystemService(Context.BLUETOOTH_SERVICE).let { it as BluetoothManager }.adapter
        }

        try {
            bluetoothEnabled.update(null, bluetoothAdapter.value.isEnabled)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.report(e)
        }

        // Later adapter on/off changes arrive through this receiver.
        BroadcastReceiverRegisterer.register(
            context,
            bluetoothStateReceiver.value,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }
}
