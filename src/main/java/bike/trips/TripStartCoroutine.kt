package bike.trips

import app.trips3.CombinedTripUpdates
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.rx3.asFlow

/**
 * Uploads pending trips on each trip update; a newer update cancels an upload still running.
 */
suspend fun startTrip() {
    // collect() discards results; a failing upload throws out and ends all later uploads.
    CombinedTripUpdates().get()
        .asFlow()
        .mapLatest { TripManager.registerBike() }
        .collect()
}
