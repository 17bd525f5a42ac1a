/*
 * Refreshes the compass button each time the map camera stops moving. The button is rotated to the
 * camera bearing. It is hidden when the map points north or in overview mode. The text label is
 * set to one of four direction resources chosen by bearing range.
 */
package app.navigation

import android.view.View
import app.map.camera.CameraIdleListener
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import ui.view.setFabVisible

class CompassUpdater(
    private val owner: MapUiController,
    private val uiStateViewModel: UiStateViewModel
) : CameraIdleListener {

    override fun onCameraIdle() {
        val camera =
            owner.map.cameraPosition
        val ui =
            owner.buttonsLayout
        ui.compassButton.rotation =
            camera.bearing
        // A bearing of 0 or 360 hides the compass. Any other bearing shows it, unless the mode is
        // overview.
        val show = camera.bearing != 360f &&
                camera.bearing != 0f &&
                uiStateViewModel.mode !=
                OverviewMode
        ui.compassButton.setFabVisible(
            show
        )
        // The label is set even while hidden. A when expression picks the first range that
        // matches, so a bearing of exactly 45 takes the 0..45 label, 135 the 45..135 label and 225
        // the 135..225 label. A bearing of 300 falls to the last label.
        ui.compassTextView.visibility =
            if (show)
                View.VISIBLE
            else View.GONE
        // Label for the compass direction the bearing falls into
        ui.compassTextView.setText(when (camera.bearing.toInt()) {
            in 315..360,
            in 0..45 -> 2131952370

            in 45..135 -> 2131952369
            in 135..225 -> 2131952371
            else -> 2131952372
        })
    }

}
