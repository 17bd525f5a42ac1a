/*
 * Holds one required Trip, mapped from the JSON key last_trip.
 */
package bike.cowboy.api.models.garsavik.trip

import bike.cowboy.api.models.trips.Trip
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastTripCard(
    @Json(name = "last_trip") val lastTrip: Trip
)
