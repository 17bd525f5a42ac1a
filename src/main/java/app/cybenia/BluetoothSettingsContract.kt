/*
 * Opens the system Bluetooth Settings screen, taking no input; whatever the user does there,
 * parseResult ignores the result code and yields Unit.
 */
package app.cybenia

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Intent-backed contract for the system's Bluetooth Settings screen. */
class BluetoothSettingsContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit) = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
