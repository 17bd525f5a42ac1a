/*
 * Closes the held activity whenever any state arrives, whatever that state contains.
 */
package app.dashboard5

import bike.cowboy.app.features.home.ToggleLockActivity
import bike.cowboy.coreui.State

internal class ActivityFinishHandler(
    private val activity: ToggleLockActivity,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        activity.finish()
    }
}
