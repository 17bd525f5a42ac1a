/*
 * Removes the force-connect banner, then launches the controller's request for the full Bluetooth
 * permission set.
 */
package app.cybenia

import permissions.BluetoothPermissions

class RequestBluetoothPermissionsAction(
    private val controller: PairingController
) : Function0<Unit> {
    override fun invoke() {
        controller.snickersInstanciator.removeSnickers("tag_force_connect")
        controller.permissionLauncher.launch(BluetoothPermissions.bluetoothPermissions)
    }
}
