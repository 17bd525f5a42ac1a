/*
 * Handles four map-screen events, chosen by case number. A dropped pin's coordinates are looked up
 * as places before directions open, and a saved place is routed to directly. A lock-state change
 * drives the zoom and camera coordinators, and a place paired with a navigation source is routed
 * to without a fixed destination. Each case casts the argument to the type it expects.
 */
package app.map.controls

import com.google.android.gms.maps.model.LatLng
import app.common.util.coordinatesToLatLng
import livedata.LiveDataObservers as LiveDataObserver
import app.model.MapNavigationSource
import app.search.placeui.loadCoordinates
import app.state.StateObserver
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Place
import bike.state.LockState
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKED as Unlocked
import places.render.PlaceRenderer
import ui.view.liveDataWithContext

/**
 * Handles the map screen's events; [caseIndex] selects the event kind.
 */
class MapEventHandler(val mapFragment: MapFragment, val caseIndex: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val position = p1 as LatLng
                // the search view model is created before the lookup starts
                mapFragment.searchViewModel
                val coordinates = Coordinates(position.latitude, position.longitude)
                // The lookup result is observed against the fragment's view lifecycle, with the
                // lazily held resources object as the only state observer before directions are
                // fetched.
                val liveData = liveDataWithContext { loadCoordinates(coordinates) }
                val observers = arrayOf<StateObserver>(mapFragment.lazyResources.value)
                LiveDataObserver.observe(
                    liveData,
                    mapFragment.viewLifecycleOwner,
                    DroppedPinObserver(observers, mapFragment, position)
                )
            }
            1 -> {
                val savedPlace = p1 as PlaceRenderer
                val activity = mapFragment.requireActivity()
                val place = savedPlace.place
                val coordinates = place.coordinates
                // A place without coordinates still requests directions, with a null destination.
                val destination = if (coordinates != null) coordinatesToLatLng(coordinates) else null
                mapFragment.fetchDirections(activity, destination, place, MapNavigationSource.SAVED)
            }
            2 -> {
                val lockState = p1 as LockState
                // Only LOCKING and UNLOCKED act; any other lock state is ignored.
                if (lockState == Locking) {
                    mapFragment.zoomCoordinator.observeBikeState(true)
                }

                if (lockState == Unlocked) {
                    mapFragment.cameraCoordinator.startNavigation(mapFragment.requireActivity())
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<Place?, MapNavigationSource>
                val activity = mapFragment.requireActivity()
                mapFragment.fetchDirections(activity, null, pair.first, pair.second)
            }
        }
    }
}
