package app.dashboard5

import bike.cowboy.coreui.State
import io.sentry.util.c_2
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
            // Only the presence of data matters, not its value. Both prompts share the
            // "permission" key, so whichever one was shown is dismissed.
            if (c_2.e(permissionHelper.activity)) {
                permissionHelper.snickersInstanciator.controller.removeByTag("permission")
                permissionHelper.dialogInstanciator.dismiss("permission")
            }
        }
    }
}
