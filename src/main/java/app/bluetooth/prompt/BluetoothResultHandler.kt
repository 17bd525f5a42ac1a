/*
 * Handles both activity results the controller registers: whether Bluetooth was enabled, and
 * whether the Bluetooth permission was granted. A granted permission leads on to the enable
 * request, and a refused one opens the system Bluetooth settings. A refused enable shows an error
 * dialog, while a granted one removes the Bluetooth snickers.
 */
package app.bluetooth.prompt

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import bike.cowboy.app.R.string as BikeErrorStrings
import com.afollestad.materialdialogs.MaterialDialog

class BluetoothResultHandler(
    val owner: BluetoothStateController,
    private val index:Int
    ) : ActivityResultCallback<Boolean> {
    // index 0 handles the enable request result, any other index the permission result
    override fun onActivityResult(isGranted: Boolean) {
        val action = owner
        when (index) {
            0 -> with(action) {
                val ts = BluetoothStateController.NO_FLAGS
                if (isGranted) {
                    snickersInstanciator.removeSnickers("tag_snickers_bluetooth_state")
                } else {
                    // The dialog is shown through the dialog manager under the same tag as the
                    // Bluetooth snickers.
                    dialogInstanciator.showDialog(MaterialDialog(fragment.requireActivity()).apply {
                        message(BikeErrorStrings.cby_bike_setup_pairing_error_no_bluetooth)
                        positiveButton(BikeErrorStrings.cby_common_ok) {}
                    }, "tag_snickers_bluetooth_state")
                }
            }
           else -> with(action) {
               val ts = BluetoothStateController.NO_FLAGS
                if (!isGranted) {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    fragment.startActivity(intent)
                } else {
                    // Launching from here, after the permission result, means the enable request
                    // is only made once the permission is granted.
                    enableLauncher.launch(Unit)
                }
            }
        }
    }
}
