/*
 * Turns the system request to enable Bluetooth into a Boolean. The result is true only when the
 * activity returns RESULT_OK, and any other code, including a cancel, gives false.
 */
package app.bluetooth.prompt

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class EnableBluetoothContract : ActivityResultContract<Unit, Boolean>() {

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

    override fun createIntent(context: Context, input: Unit): Intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
}
