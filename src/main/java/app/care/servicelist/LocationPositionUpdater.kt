/*
 * Rebuilds a home Position from its address and coordinates and posts it, flagged false, into the
 * owner's _positions LiveData. If either field is null, nothing is posted. The new Position's two
 * timestamps and its two accuracy-based arguments come from a freshly built Location, not from the
 * input. An existing value is kept only when isFalseOrNull rejects its flag.
 */
package app.care.servicelist

import android.location.Location
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import datastore.isFalseOrNull
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class LocationPositionUpdater(private val owner: LocationViewModel) {

    suspend fun update(input: Position) {
        val identifier = input.address
        val coordinates: Coordinates? = input.coordinates
        // Both address and coordinates must be non-null, or position stays null and update returns
        // without touching the LiveData.
        val position = if (identifier != null && coordinates != null) {
            val location = Location("")
            location.latitude = coordinates.latitude
            location.longitude = coordinates.longitude
            // Only coordinates and address carry over from input. The fourth argument divides the
            // Location's accuracy by five, so an accuracy of 10 would give 2.
            Position(
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(location.time),
                    ZoneId.systemDefault()
                ),
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(location.time),
                    ZoneId.systemDefault()
                ),
                coordinates,
                location.accuracy / 5,
                identifier,
                location.accuracy
            )
        } else null

        if (position != null) {
            val findLastLocation = owner._positions
            if (findLastLocation.value != null) {
                val value = findLastLocation.value
                // An existing position whose flag is set is not replaced
                if (!value?.second.isFalseOrNull()) {
                    return
                }
            }
            // Posting false marks this value as replaceable by the next update. postValue hands
            // the value to the main thread rather than setting it at once.
            findLastLocation.postValue(Pair(position, false))
        }
    }
}
