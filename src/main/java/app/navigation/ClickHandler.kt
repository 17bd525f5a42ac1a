/*
 * Handles a tap on one of two map buttons, chosen by the event code. Code 0 logs a compass event
 * and flips the camera between navigating and overview. It then applies the new perspective once
 * the navigator is ready. Any other code logs an overview event and shows an empty route list.
 */
package app.navigation

import android.app.Activity
import android.view.View
import app.map.controls.CameraPerspectiveAction
import app.model.TrackRegistry

class ClickHandler(
    private val layout: MapUiController,
    private val activity: Activity,
    private val event: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (event) {
            0 -> {
                for (tracker in TrackRegistry.listeners) {
                    tracker.trackEvent("action.map.compass")
                }

                val isOverviewMode =
                    layout.cameraCoordinator.navigating

                // The flag is flipped before the action is built, so the action gets the new value
                // and not the old one.
                layout.cameraCoordinator.navigating = (!isOverviewMode)

                NavigationManager.whenNavigatorReady(activity, CameraPerspectiveAction(
                        layout.cameraCoordinator.navigating,
                        null,
                        layout.cameraCoordinator
                    ))
            }
            else -> {  for (tracker in TrackRegistry.listeners) {
                    tracker.trackEvent("action.navigation.overview_state")
                }


                // Any event code other than 0 ends up here.
                layout.cameraCoordinator.showRoutes(emptyList(),activity)
            }
        }
    }
}
