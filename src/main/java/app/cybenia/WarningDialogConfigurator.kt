package app.cybenia

import app.beldeno.BeldenoFactory

/**
 * The banner's allow action requests all Bluetooth permissions. It can also be dismissed without
 * acting.
 */
class WarningDialogConfigurator(
    private val controller: CybeNiaController
) : Function1<BeldenoFactory.Builder, Unit> {
    override fun invoke(builder: BeldenoFactory.Builder) {
        with(builder) {
            action(R.string.cby_common_allow)
            onClick(RequestBluetoothPermissionsAction(controller))
            dismissable(true)
        }
    }
}
