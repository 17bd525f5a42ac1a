/*
 * Converts each emitted TripSharingResponse with RxHelpers.toTripSharing and forwards the result
 * to the downstream collector.
 */
package app.stream

import bike.cowboy.api.reponses.TripSharingResponse
import com.bumptech.glide.RxHelpers
import kotlinx.coroutines.flow.FlowCollector

class TripSharingResponseCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a TripSharingResponse fails the cast and throws.
        val tripSharing = RxHelpers.toTripSharing(value as TripSharingResponse)
        downstream.emit(tripSharing)
    }
}
