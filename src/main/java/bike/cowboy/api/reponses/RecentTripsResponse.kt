/*
 * Wraps the trips array; the key is required and each element is read as a Trip.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Trip

@JsonClass(generateAdapter = true)
data class RecentTripsResponse(
  @Json(name = "trips") val latestTrips: List<Trip>,
)
