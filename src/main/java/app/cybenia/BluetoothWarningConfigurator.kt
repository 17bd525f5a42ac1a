/*
 * Configures the error banner so that a tap clears it and retries through AssociationErrorAction,
 * and lets the user dismiss it.
 */
package app.cybenia

import app.beldeno.SnickersFactory

class BluetoothWarningConfigurator(
    private val controller: PairingController,
    private val onRetry: () -> Unit
) : Function1<SnickersFactory.SnickersBuilder, Unit> {
    override fun invoke(builder: SnickersFactory.SnickersBuilder) {
        builder.onClick = AssociationErrorAction(controller, onRetry)
        builder.isDismissable = true
    }
}
