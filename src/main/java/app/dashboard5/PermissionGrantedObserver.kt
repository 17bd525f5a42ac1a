/*
 * Forwards each state to every StateObserver in array order. Then, if the state carries any data,
 * it checks the activity's always-location permission. When granted, it removes the "permission"
 * snickers and dismisses the "permission" dialog. The data's value is never read.
 */
package app.dashboard5

import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import app.state.StateObserver

class PermissionGrantedObserver(
    private val stateObservers: Array<StateObserver>,
    private val permissionHelper: CrashPermissionHelper
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        stateObservers.forEach {
            it.onState(state)
        }

        state.tryGetData()?.let {
            if (ContextHelpers.hasAlwaysLocationPermission(permissionHelper.activity)) {
                permissionHelper.snickersInstanciator.controller.removeByTag("permission")
                permissionHelper.dialogInstanciator.dismiss("permission")
            }
        }
    }
}
