package app.map.placesheet

import android.app.Activity
import androidx.lifecycle.Observer

/**
 * Observes the start of a navigation: once it reports true, the camera of [controller] starts
 * following the rider.
 */
internal class NavigationStartObserver(
    private val controller: PlaceSheetController,
    private val activity: Activity,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            controller.cameraCoordinator.startNavigation(activity)
        }
    }
}
