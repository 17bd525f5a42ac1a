/*
 * Click action that requests the Bluetooth permission through the controller's permission
 * launcher, whose result reaches BluetoothResultHandler with index 1.
 */
package app.bluetooth.prompt

import permissions.BluetoothPermissions

internal class EnableBluetoothAction(
    private val controller: BluetoothStateController
) : () -> Unit {

    override fun invoke() {
        val permissionLauncher = controller.permissionLauncher
        val bluetoothPermission = BluetoothPermissions.bluetoothPermission
        permissionLauncher.launch(bluetoothPermission)
    }
}
