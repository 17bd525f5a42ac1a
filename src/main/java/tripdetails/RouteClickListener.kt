/*
 * Opens the trip analysis screen when the map is tapped, but only if the fragment's check says the
 * renderer's trip can be analyzed; otherwise the tap is ignored.
 */
package tripdetails

import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.model.LatLng
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import app.trips4.TripRenderer

class RouteClickListener(
    val fragment: TripDetailsFragment,
    val renderer: TripRenderer,
) : OnMapClickListener {

    override fun onMapClick(position: LatLng) {
        if (TripDetailsFragment.canAnalyzeTrip(renderer)) {
            fragment.openTripAnalysis(renderer.trip)
        }
    }
}
