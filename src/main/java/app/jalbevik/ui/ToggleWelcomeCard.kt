/*
 * A CameraMoveListener whose reaction to the start of a camera move depends on arity, which also
 * fixes what target must be. It can show the centre button of a FindMyBikeFragment or
 * TripAnalysisFragment, pass the event to a MapListenerRegistry, or mark a MapController's map
 * state as moved. Any other arity calls target as a (Boolean) -> Unit with true. A target of the
 * wrong type is not detected at construction; it throws ClassCastException when the camera first
 * starts moving.
 */
package app.jalbevik.ui

import app.map.CameraMoveListener
import mapui.MapState as CameraState
import app.map.controls.MapListenerRegistry
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.app.features.map.MapController
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import ui.view.setFabVisible

class ToggleWelcomeCard(val target: Any?, val arity: Int) : CameraMoveListener {
    override fun onCameraMoveStarted(reason: Int) {
        when (arity) {
            0 -> {
                val fragment = target as FindMyBikeFragment
                fragment.binding.locationButton.setFabVisible(true)
            }
            1 -> {
                val registry = target as MapListenerRegistry
                // The reason is passed on unchanged to each info-window listener, in registry
                // order.
                for (listener in registry.infoWindowListeners) {
                    listener.onCameraMoveStarted(reason)
                }
            }
            2 -> {
                val controller = target as MapController
                // Any reason other than 1 leaves the map state unchanged.
                if (reason == 1) {
                    controller.uiStateViewModel.setMapState(CameraState.MOVED)
                }
            }
            3 -> {
                val fragment = target as TripAnalysisFragment
                fragment.binding.buttonCentre.setFabVisible(true)
            }
            else -> (target as ((Boolean) -> Unit)?)?.invoke(true)
        }
    }
}
