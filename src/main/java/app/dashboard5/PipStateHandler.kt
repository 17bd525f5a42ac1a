/*
 * On each lock state change, reapplies the picture-in-picture params so that auto-enter is allowed
 * only when unlocked. It shows the distance layout only when unlocked and not navigating, and
 * sends the task to the back when the bike locks while in picture-in-picture.
 */
package app.dashboard5

import android.view.View
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue

internal class PipStateHandler(
    private val dashboard: DashboardController,
) : (LockState) -> Unit {
    override fun invoke(lockState: LockState) {
        dashboard.activity.setPictureInPictureParams(DashboardController.buildPipParams(lockState == Unlocked))

        val isNavigating = dashboard.navigationViewModel.locationLiveData.value.isTrue()
        dashboard.binding.distanceLayout.visibility =
            if (lockState == Unlocked && !isNavigating) View.VISIBLE else View.GONE
        if (lockState == Locked && dashboard.activity.isInPictureInPictureMode) dashboard.activity.moveTaskToBack(true)
    }
}
