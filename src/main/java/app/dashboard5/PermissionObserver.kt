package app.dashboard5

import app.beldeno.SnickersFactory
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import app.state.StateObserver

/**
 * Forwards the state to the observers first, then may prompt for the GPS permission.
 */
class PermissionObserver(
    private val stateObservers: Array<StateObserver>,
    private val helper: CrashPermissionHelper,
    private val shouldShowRationale: Boolean
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        stateObservers.forEach {
            it.onState(state)
        }

        state.tryGetData()?.let {
            // The data must be a Boolean, or the cast throws ClassCastException. Nothing happens
            // when ContextHelpers.hasAlwaysLocationPermission(activity) is true.
            if (it as Boolean && !ContextHelpers.hasAlwaysLocationPermission(helper.activity)) {
                // The rationale snickers uses -1L, and its click opens the same dialog as the else
                // branch.
                if (shouldShowRationale) {
                    helper.snickersInstanciator.show(
                        SnickersFactory.createNeutralWithResource(
                            context = helper.activity,
                            resId = R.string.permission_gps_en,
                            tag = "permission",
                            duration = -1L,
                            onClick = PermissionInfoBuilder(helper)
                        )
                    )
                } else {
                    CrashPermissionHelper.showPermissionDialog(helper)
                }
            }
        }
    }
}
