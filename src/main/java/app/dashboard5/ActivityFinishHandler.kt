package app.dashboard5

import bike.cowboy.app.features.home.ToggleLockActivity
import bike.cowboy.coreui.State

internal class ActivityFinishHandler(
    private val activity: ToggleLockActivity,
) : (State<Unit>) -> Unit {
    override fun invoke(state: State<Unit>) {
        // Any emitted state finishes the activity, whatever its content.
        activity.finish()
    }
}
