/*
 * Relays Bluetooth adapter state changes from broadcast intents to an optional listener as a
 * (previous, new) pair. On API 31 and later, when the adapter turns on and the companion device
 * manager holds associations, it also starts every service class registered in Koin under the
 * nearbyServices qualifier.
 */
package bike.cowboy.bikeconnect.ble

import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.core2.AppHolder
import org.koin.core.qualifier.StringQualifier

class BluetoothBroadcastReceiver : BroadcastReceiver() {

    var stateListener: ((previousState: Int, state: Int) -> Unit)? = null

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // A missing extra reads as STATE_OFF, so an intent without state data reports OFF to OFF.
        val state =
            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        val previousState =
            intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)

        stateListener?.invoke(previousState, state)

        // Start the nearby services when the Bluetooth adapter is turned on and
        // companion devices are already associated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && state == BluetoothAdapter.STATE_ON) {
            val associations =
                AppHolder.koin.get<CompanionDeviceManager>().associations
            if (associations.isNotEmpty()) {
                AppHolder.koin.get<List<Class<*>>>(qualifier = StringQualifier("nearbyServices")).forEach { clazz ->
                    val scheduler =
                        Intent(
                            context,
                            clazz
                        )
                    // Services are started from the application context taken from AppHolder; the
                    // receiver's own context only builds the intent.
                    AppHolder.context.startService(scheduler)
                }
            }
        }
    }
}
