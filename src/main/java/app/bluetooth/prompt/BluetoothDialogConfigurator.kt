package app.bluetooth.prompt

import app.beldeno.SnickersFactory

internal class BluetoothDialogConfigurator(
    private val controller: BluetoothStateController,
) : (SnickersFactory.BeldenoBuilder) -> Unit {

    override fun invoke(bluetooth: SnickersFactory.BeldenoBuilder) {
        // The user cannot swipe the prompt away; code dismisses it by tag.
        bluetooth.isDismissable = false
        bluetooth.onClick = EnableBluetoothAction(controller)
    }
}
