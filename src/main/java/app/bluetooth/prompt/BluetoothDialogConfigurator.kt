/*
 * Sets up a SnickersBuilder so the prompt cannot be dismissed and its click starts the Bluetooth
 * permission request through the controller.
 */
package app.bluetooth.prompt

import app.beldeno.SnickersFactory

internal class BluetoothDialogConfigurator(
    private val controller: BluetoothStateController,
) : (SnickersFactory.SnickersBuilder) -> Unit {

    override fun invoke(bluetooth: SnickersFactory.SnickersBuilder) {
        bluetooth.isDismissable = false
        bluetooth.onClick = EnableBluetoothAction(controller)
    }
}
