package tripdetails

import com.google.android.gms.maps.GoogleMap.OnMapClickListener as o_2
import com.google.android.gms.maps.model.LatLng
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import app.trips4.TripRenderer

class RouteClickListener(
    val fragment: TripDetailsFragment,
    val renderer: TripRenderer,
) : o_2 {

    /**
     * The tapped position is ignored. Analysis opens only when the fragment allows it for this
     * renderer.
     */
    override fun onMapClick(position: LatLng) {
        if (TripDetailsFragment.canAnalyzeTrip(renderer)) {
            fragment.openTripAnalysis(renderer.trip)
        }
    }
}
