/*
 * Sets which map buttons are visible from each UI state it receives: compass, navigate, recenter,
 * overview and location. Each button's visibility comes from the mode, the lock state and the
 * camera tracking state. The location button's icon also depends on the mode. It reads the
 * fine-location permission anew on every update.
 */
package app.navigation

import android.Manifest
import android.view.View
import mapui.MapState as CameraTrackingMode
import permissions.BluetoothPermissions
import bike.cowboy.app.R
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.state.LockState.UNLOCKED as Unlocked
import ui.view.setFabVisible

class CompassStateObserver(
    private val owner: MapUiController
) : (UiStateViewModel.UiState) -> Unit {

    override fun invoke(it: UiStateViewModel.UiState) {
        // Overview mode hides the compass outright, and the bearing has no effect here.
        if (it.mode == OverviewMode) {
            owner.buttonsLayout.compassTextView.visibility = View.GONE
            owner.buttonsLayout.compassButton.setFabVisible(false)
        }
        val ui = owner.buttonsLayout

        // The navigate button shows only when the bike is unlocked and the mode is neither
        // overview nor navigation.
        val isControlsVisible =
            (it.mode !=
                    OverviewMode &&
                    it.lock ==
                    Unlocked && it.mode !is UiStateViewModel.UiMode.NavigationMode)

        ui.navigateButton.setFabVisible(isControlsVisible)
        // The recenter button shows in navigation or overview mode only while the camera is not
        // centered.
        ui.recenterButton.setFabVisible(
            ((it.mode is UiStateViewModel.UiMode.NavigationMode || it.mode == OverviewMode) &&
                    it.mapState != CameraTrackingMode.CENTERED)
        )
        ui.overviewButton.setFabVisible((it.mode is UiStateViewModel.UiMode.NavigationMode))

        val locationPermission = BluetoothPermissions.hasPermission(
            Manifest.permission.ACCESS_FINE_LOCATION)
        // Without location permission the button always shows. With permission it hides in
        // overview mode or when centered. For example, permission granted, navigation mode and not
        // centered means it shows with the navigation icon.
        ui.locationButton.setFabVisible(
            !(it.mode is OverviewMode || it.mapState == CameraTrackingMode.CENTERED) || !locationPermission)
        if (locationPermission) {
            // With location permission, show the navigation or the location icon
            ui.locationButton.setImageResource(if (it.mode is UiStateViewModel.UiMode.NavigationMode) R.drawable.navigation else R.drawable.blue_dot)
        }
    }


}
