/*
 * On any emitted value, detaches the camera coordinator from the activity. It then removes all
 * navigation and dashboard event observers tied to the controller's lifecycle owner.
 */
package app.map.placesheet

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class LiveDataDetachObserver(private val owner: PlaceSheetController, private val activity: Activity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        owner.cameraCoordinator.detach(activity)

        val lifecycleOwner: LifecycleOwner = owner.lifecycleOwner
        owner.navigationViewModel.events.removeObservers(lifecycleOwner)
        owner.dashboardViewModel.events.removeObservers(lifecycleOwner)
    }
}
