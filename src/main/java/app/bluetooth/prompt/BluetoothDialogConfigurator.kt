package app.bluetooth.prompt

import app.beldeno.BeldenoFactory

internal class BluetoothDialogConfigurator(
    private val controller: BluetoothStateController,
) : (BeldenoFactory.BeldenoBuilder) -> Unit {

    override fun invoke(bluetooth: BeldenoFactory.BeldenoBuilder) {
        // The user cannot swipe the prompt away; code dismisses it by tag.
        bluetooth.isDismissable = false
        bluetooth.onClick = EnableBluetoothAction(controller)
    }
}
