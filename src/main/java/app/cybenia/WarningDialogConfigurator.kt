package app.cybenia

import app.beldeno.BeldenoFactory
import bike.cowboy.app.R

/**
 * The banner's allow action requests all Bluetooth permissions. It can also be dismissed without
 * acting.
 */
class WarningDialogConfigurator(
    private val controller: PairingController
) : Function1<BeldenoFactory.BeldenoBuilder, Unit> {
    override fun invoke(builder: BeldenoFactory.BeldenoBuilder) {
        with(builder) {
            actionTextResId = R.string.cby_common_allow
            onClick = RequestBluetoothPermissionsAction(controller)
            isDismissable = true
        }
    }
}
