package app.trips.cards

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * A tap on the trip card's map opens the details of the card's trip.
 */
class TripCardMapListener(
    private val view: TripSummaryView,
    private val card: TripCard,
) : GoogleMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        TripSummaryView.openTripDetails(view, card.viewModel.trip)
    }
}
