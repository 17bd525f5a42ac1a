/*
 * Sets up the permission warning banner with an Allow action, which removes the force-connect
 * banner and requests the Bluetooth permissions, and makes the banner dismissable.
 */
package app.cybenia

import app.beldeno.SnickersFactory
import bike.cowboy.app.R

class WarningDialogConfigurator(
    private val controller: PairingController
) : Function1<SnickersFactory.SnickersBuilder, Unit> {
    override fun invoke(builder: SnickersFactory.SnickersBuilder) {
        with(builder) {
            actionTextResId = R.string.cby_common_allow
            onClick = RequestBluetoothPermissionsAction(controller)
            isDismissable = true
        }
    }
}
