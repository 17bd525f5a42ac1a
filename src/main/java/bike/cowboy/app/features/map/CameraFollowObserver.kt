/*
 * Restarts camera navigation in response to a lock state, but only when the UI state LiveData
 * already has a value, isFalseOrNull does not hold for whether the lock is Unlocked, and the
 * current mode is NavigationMode or MapMode.
 */
package bike.cowboy.app.features.map

import android.app.Activity
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isFalseOrNull
import app.map.controls.NavigationController

class CameraFollowObserver(
    private val cameraCoordinator: NavigationController,
    private val activity: Activity
) : (LockState) -> Unit {
    override fun invoke(lockState: LockState) {
        val state = cameraCoordinator.uiViewModel.listen().value ?: return
        if (!isFalseOrNull(lockState == Unlocked)) {
            val mode = state.mode
            if (mode is UIStateViewModel.UiMode.NavigationMode || mode == MapMode) {
                cameraCoordinator.startNavigation(activity)
            }
        }
    }
}
