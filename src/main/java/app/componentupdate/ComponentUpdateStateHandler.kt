/*
 * Passes each state to every listener in array order, and only then touches the activity. A state
 * carrying data has its release re-wrapped into a new ReleaseUiModel, stored as hostFactory, and
 * then the Bluetooth permission request is launched. States without data reach only the listeners.
 */
package app.componentupdate

import permissions.BluetoothPermissions
import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.coreui.State
import java.util.Optional

class ComponentUpdateStateHandler(
    val listeners: Array<StateObserver>,
    val activity: ComponentUpdateActivity
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        listeners.forEach { it.onStateChanged(state) }
        val data = state.tryGetData<Optional<ReleaseUiModel>>()
        if (data != null) {
            // An empty Optional clears hostFactory, and the permission request still launches.
            val release = data.orElse(null)?.release
            activity.hostFactory = release?.let { ReleaseUiModel(it) }
            activity.resultLauncher.launch(BluetoothPermissions.bluetoothPermissions)
        }
    }
}
