/*
 * Handles a recenter tap. It logs the event to every registered tracker, then restarts camera
 * navigation in MapMode or NavigationMode. In any other mode it re-enables bike-state observing
 * for zoom instead.
 */
package bike.cowboy.app.features.map

import app.model.TrackRegistry

class RecenterClickHandler(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        for (tracker in TrackRegistry.listeners) {
            tracker.trackEvent("action.map.recenter")
        }
        // Nothing beyond the tracking happens until the UI state LiveData has a value.
        val state = fragment.navigationViewModel.listen().value ?: return
        val mode = state.mode
        if (mode != MapMode) {
            if (mode !is UIStateViewModel.UiMode.NavigationMode) {
                fragment.zoomCoordinator.observeBikeState(true)
                return
            }
        }
        fragment.cameraCoordinator.startNavigation(fragment.requireActivity())
    }
}
