package bike.trips

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that records a trip start and uploads pending trips for each event.
 */
object TripEventSink : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        handleEmit()
    }

    suspend fun handleEmit() {
        // Stored first so the upload that follows can include this trip.
        TripManager.recordTripStart()
        TripManager.registerBike()
    }
}
