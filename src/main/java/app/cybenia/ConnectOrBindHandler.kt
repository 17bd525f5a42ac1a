/*
 * Reacts to the Bluetooth state observed for a device. Each state first goes to the handlers, and
 * the code acts only when the data is true and the Bluetooth permission check is not false or
 * null. When booleanValue is true, pairing starts at once through bindLock.
 */
package app.cybenia

import app.core2.MacAddress
import bike.cowboy.coreui.State
import datastore.isFalseOrNull
import ui.selector.isAssociated
import ui.selector.removeAssociation
import permissions.BluetoothPermissions
import app.state.StateObserver

class ConnectOrBindHandler(
    private val handlers: Array<StateObserver>,
    private val macAddress: MacAddress,
    private val booleanValue: Boolean,
    private val controller: PairingController
) : Function1<State<Boolean>, Unit> {
    override fun invoke(state: State<Boolean>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        val data = state.tryGetData()
        if (data != null && data && !BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission).isFalseOrNull()) {
            if (booleanValue) {
                controller.bindLock()
            } else {
                val associator = controller.getBondManager()
                // Not associated yet: association is requested, and this branch does not call
                // bindLock.
                if (!isAssociated(associator.manager, macAddress)) {
                    controller.getBondManager().associate(macAddress)
                } else {
                    // Already associated: the old association is removed first, then pairing
                    // starts right away.
                    val currentAssociator = controller.getBondManager()
                    removeAssociation(currentAssociator.manager, macAddress)
                    controller.bindLock()
                }
            }
        }
    }
}
