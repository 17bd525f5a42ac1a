package com.bumptech.glide

import android.location.Location
import bike.cowboy.api.requests.PositionRequest
import bike.cowboy.business.trips.metadata.models.Position
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * The app's own helpers kept in this package.
 */
object d_2 {
    /**
     * Runs [block] and returns its result, or null when it fails. The failure is logged; a
     * cancellation is passed on.
     */
    @JvmStatic
    suspend fun <T> N(block: suspend () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /** The phone's [location] as a trip position: coordinates, accuracy and the fix time in seconds. */
    @JvmStatic
    fun V(location: Location): Position =
        Position(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.accuracy,
            location.time / 1000,
        )

    /** A place's [latitude] and [longitude] as a position fixed now, with no accuracy or address. */
    @JvmStatic
    fun W(latitude: Double, longitude: Double): bike.cowboy.business.models.Position {
        val now = java.time.ZonedDateTime.now()
        return bike.cowboy.business.models.Position(now, now, bike.cowboy.business.models.Coordinates(latitude, longitude), 0f, null, null)
    }

    /** [position] as the request body of a position sent for the trip [tripId]. */
    @JvmStatic
    fun X(position: Position, tripId: Int?): PositionRequest =
        PositionRequest(
            tripId,
            position.latitude,
            position.longitude,
            position.accuracyHdop,
            position.receivedAtInSecs,
        )
}
