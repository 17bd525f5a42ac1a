package callbacks

import android.app.Activity
import app.map.controls.CameraPerspectiveAction
import app.map.controls.NavigationController
import app.navigation.NavigationManager
import com.google.android.gms.maps.OnCameraFollowLocationCallback

/**
 * The map camera's follow events for [controller]; [kind] selects the reaction. Kind 19: when the
 * camera stops following the rider during navigation, following is taken up again in the
 * perspective [animated] gives.
 */
class DispatchingCallback(
    val controller: NavigationController,
    val kind: Int,
    val activity: Activity,
    val animated: Boolean,
) : OnCameraFollowLocationCallback {
    override fun onCameraStartedFollowingLocation() = Unit

    override fun onCameraStoppedFollowingLocation() {
        if (kind == 19 && controller.uiViewModel.isNavigating) {
            NavigationManager.whenNavigatorReady(activity, CameraPerspectiveAction(animated, null, controller))
        }
    }
}
