package app.cybenia

import app.beldeno.SnickersFactory

class BluetoothWarningConfigurator(
    private val controller: PairingController,
    private val onRetry: () -> Unit
) : Function1<SnickersFactory.BeldenoBuilder, Unit> {
    /**
     * Tapping runs AssociationErrorAction. Dismissing the banner skips the retry.
     */
    override fun invoke(builder: SnickersFactory.BeldenoBuilder) {
        builder.onClick = AssociationErrorAction(controller, onRetry)
        builder.isDismissable = true
    }
}
