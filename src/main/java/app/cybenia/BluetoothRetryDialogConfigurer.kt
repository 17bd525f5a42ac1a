package app.cybenia

import app.beldeno.SnickersFactory.SnickersBuilder

/**
 * Configures a dismissable Bluetooth snickers whose click asks the
 * [BluetoothErrorHandler.bleConnectionCoordinator] to check and connect again.
 */
class BluetoothRetryDialogConfigurer(
    private val handler: BluetoothErrorHandler,
) : (SnickersBuilder) -> Unit {
    /**
     * The snickers can be swiped away; a click retries the check and connection.
     */
    override fun invoke(builder: SnickersBuilder) {
        builder.isDismissable = true
        builder.onClick = { handler.bleConnectionCoordinator.checkAndConnect() }
    }
}
