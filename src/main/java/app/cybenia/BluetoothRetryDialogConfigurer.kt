package app.cybenia

import app.beldeno.SnickersFactory.BeldenoBuilder

/**
 * Configures a dismissable Bluetooth beldeno whose click asks the
 * [BluetoothErrorHandler.bleConnectionCoordinator] to check and connect again.
 */
class BluetoothRetryDialogConfigurer(
    private val handler: BluetoothErrorHandler,
) : (BeldenoBuilder) -> Unit {
    /**
     * The beldeno can be swiped away; a click retries the check and connection.
     */
    override fun invoke(builder: BeldenoBuilder) {
        builder.isDismissable = true
        builder.onClick = { handler.bleConnectionCoordinator.checkAndConnect() }
    }
}
