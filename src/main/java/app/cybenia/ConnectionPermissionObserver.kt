/*
 * Handles states from the device LiveData set up in connectWithCredentials. Each state goes to the
 * handlers. When it carries a Boolean, the code observes the Bluetooth state from the permission
 * view model and carries that Boolean into ConnectOrBindHandler, where true means pair directly
 * and false means check the companion association first.
 */
package app.cybenia

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.bluetooth.prompt.BluetoothViewModel
import app.core2.MacAddress
import bike.cowboy.coreui.State
import datastore.requireReferent
import livedata.observeState
import app.state.StateObserver

class ConnectionPermissionObserver(
    private val handlers: Array<StateObserver>,
    private val controller: PairingController,
    private val macAddress: MacAddress
) : Function1<State<Boolean>, Unit> {
    override fun invoke(state: State<Boolean>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        state.tryGetData()?.let { booleanValue ->
            val data = (controller.permissionViewModel.value as BluetoothViewModel).getBluetoothState()
            var owner: LifecycleOwner = controller.activityRef.requireReferent()
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            observeState(data, owner, ConnectOrBindHandler(emptyArray<StateObserver>(), macAddress, booleanValue, controller))
        }
    }
}
