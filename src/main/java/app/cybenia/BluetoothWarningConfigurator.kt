package app.cybenia

import app.beldeno.BeldenoFactory

class BluetoothWarningConfigurator(
    private val controller: PairingController,
    private val onRetry: () -> Unit
) : Function1<BeldenoFactory.BeldenoBuilder, Unit> {
    /**
     * Tapping runs AssociationErrorAction. Dismissing the banner skips the retry.
     */
    override fun invoke(builder: BeldenoFactory.BeldenoBuilder) {
        builder.onClick = AssociationErrorAction(controller, onRetry)
        builder.isDismissable = true
    }
}
