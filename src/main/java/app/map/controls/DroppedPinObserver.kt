package app.map.controls

import com.google.android.gms.maps.model.LatLng
import app.model.MapNavigationSource
import app.state.StateObserver
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State

/**
 * Observes the result of resolving a dropped pin to places (a reverse-geocode
 * lookup). The [observers] are notified first; then directions to
 * [destination] are opened with the place found.
 */
class DroppedPinObserver(
    val observers: Array<StateObserver>,
    val mapFragment: MapFragment,
    val destination: LatLng
) : Function1<State<List<Place>>, Unit> {

    /**
     * Observers see every state, including ones without data. Directions follow only when data is
     * present.
     */
    override fun invoke(state: State<List<Place>>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val locations = state.tryGetData()
        if (locations != null) {
            val activity = mapFragment.requireActivity()
            // This runs for every state that carries data, so repeated data opens directions
            // repeatedly.
            val place = locations.firstOrNull() as Place?
            mapFragment.fetchDirections(
                activity,
                destination,
                place,
                MapNavigationSource.DROPPED_PIN
            )
        }
    }
}
