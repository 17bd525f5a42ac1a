package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.business.models.Position
import datastore.isTrue
import app.jalbevik.ui.ToggleWelcomeCard
import livedata.LiveDataObservers as LiveDataObserver
import app.location.LocationViewModel
import app.map.controls.InsetsConfigurator
import app.map.controls.MapListenerRegistry
import mapui.MapState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as MapPosition
import app.common.util.coordinatesToLatLng
import app.common.util.calculateFuturePoint as destinationPoint
import app.common.util.fitPoints
import app.common.util.LocationUtils.toLocation as latLngToLocation
import app.common.util.locationToLatLng
import app.state.StateObserver
import bike.reset.ResetStatusViewModel

/**
 * Controller for map interaction, handling bike state observation, user location tracking,
 * and camera movements between bike position and user location.
 *
 * @param lifecycleOwner Lifecycle owner for observing LiveData
 * @param bikeViewModel ViewModel providing the bike state
 * @param locationViewModel ViewModel providing the user location
 * @param uiStateViewModel ViewModel holding the map UI state
 * @param map Map instance whose camera is moved
 * @param listeners Registry of map listeners
 */
internal class MapController(
    private val lifecycleOwner: LifecycleOwner,
    private val bikeViewModel: ResetStatusViewModel,
    private val locationViewModel: LocationViewModel,
    val uiStateViewModel: UiStateViewModel,
    private val map: GoogleMap,
    listeners: MapListenerRegistry,
) {

    // State tracking
    private var hasCentered = false
    private var lastPosition: Position? = null

    init {
        registry@ run {
            listeners.infoWindowListeners += ToggleWelcomeCard(this, 2)
        }

        // Observe bike position changes
        val handlers = arrayOf<StateObserver>()
        // For a fragment, observation follows its view lifecycle, so the observer is removed when
        // the view is destroyed.
        val viewOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(bikeViewModel.observeDistinctBy(InsetsConfigurator.applyDefaultInsets), viewOwner) { state ->
            for (handler in handlers) {
                handler.onStateChanged(state)
            }
            val bikeRenderer = state.tryGetData() as BikeRenderer?
            if (bikeRenderer != null) {
                val bikePosition = bikeRenderer.position?.position
                val previousPosition = lastPosition
                // Not centered yet: show the bike on its own first
                if (!hasCentered) {
                    fitMapToPoints(this, bikePosition?.coordinates?.let { coordinatesToLatLng(it) }, null, false)
                }

                // Get user location from the location view model
                val userLocation = locationViewModel.getLocation().value
                val userLatLng = (userLocation as Location?)?.let { it.locationToLatLng() }
                // Initial center on first bike state
                if (!hasCentered) {
                    // Second fit on the same state, now including the user; both fits are
                    // unanimated.
                    fitMapToPoints(this, bikePosition?.coordinates?.let { coordinatesToLatLng(it) }, userLatLng, false)
                    hasCentered = true
                } else if (uiStateViewModel.isHomeMoved() && bikePosition != null) {
                    val receivedAt = bikePosition.receivedAt
                    if (receivedAt != null) {
                        // Refocus on both bike and user, animated when the position is newer than the last one
                        fitMapToPoints(
                            this,
                            coordinatesToLatLng(bikePosition.coordinates),
                            userLatLng,
                            isTrue(previousPosition?.receivedAt?.isBefore(receivedAt))
                        )
                        // Only refocused positions are remembered, so the animation check compares
                        // against the last refocus, not the last emission.
                        lastPosition = bikePosition
                    }
                }
            }
        }

        // Observed with the plain owner, not the view owner used for the bike state.
        locationViewModel.getLocation().observe(lifecycleOwner) { location ->
            // Center on the user until the bike has been shown
            if (!hasCentered && location != null) {
                fitMapToPoints(this, null, (location as Location).locationToLatLng(), false)
            }
        }
    }

    /**
     * Observes the bike state and fits the camera on the bike and the user.
     */
    fun observeBikeState(animate: Boolean) {
        // Each call adds another observer; nothing here removes earlier ones.
        val handlers = arrayOf<StateObserver>()
        val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(bikeViewModel.statusData, owner) { state ->
            for (handler in handlers) {
                handler.onStateChanged(state)
            }
            val bikeRenderer = state.tryGetData() as BikeRenderer? ?: return@observe
            val bikeLatLng = bikeRenderer.position?.position?.coordinates?.let { coordinatesToLatLng(it) }
            val userLatLng = (locationViewModel.getLocation().value as Location?)?.let { it.locationToLatLng() }
            fitMapToPoints(this, bikeLatLng, userLatLng, animate)
        }
    }

    companion object {
        /**
         * True when there is no UI state yet, or the home map has been moved.
         */
        private fun UiStateViewModel.isHomeMoved() = (listen().value as UiStateViewModel.UiState?)?.let {
            // A null state gives null, and null != false, so a missing state counts as moved.
            it.mode == HomeMode && it.mapState == MapState.MOVED
        } != false

        private fun fitMapToPoints(
            controller: MapController,
            bikeLatLng: MapPosition?,
            userLatLng: MapPosition?,
            animate: Boolean
        ) {
            // Skip if both are null
            if (bikeLatLng == null && userLatLng == null) return

            val userLocation = userLatLng?.let { latLngToLocation(it) }
            val points = mutableListOf(bikeLatLng, userLatLng)

            // Distance in metres from the bike to the extra bound corners
            var distance = 300f
            // Corners sit at the bike-to-user distance capped at 300 m: a user 120 m away gives
            // 120 m, a user 2 km away gives 300 m. With no user, the 300 m default stays.
            if (userLocation != null) {
                distance = if (bikeLatLng != null)
                    latLngToLocation(bikeLatLng).distanceTo(userLocation).coerceAtMost(300f)
                else
                    0f
            }

            // Extra points around the bike so the bounds keep a minimum size
            val corners = if (bikeLatLng != null) listOf(
                destinationPoint(bikeLatLng, distance.toDouble(), 225.0),
                destinationPoint(bikeLatLng, distance.toDouble(), 45.0)
            ) else null
            // Bearings 225 and 45 put the corners southwest and northeast of the bike, so 300 m
            // spans a 600 m diagonal.
            if (corners != null) {
                for (corner in corners) {
                    points.add(corner)
                }
            }

            // Null bike or user entries are dropped here. The callback also sets hasCentered,
            // which stops the user-only fits from location updates.
            controller.map.fitPoints(points.filterNotNull(), zoom = 17f, padding = null, animate = animate, durationMs = 1000) {
                controller.hasCentered = true
            }
        }
    }

}
