/*
 * Race record read from JSON, where the user key holds the Opponent and trip_distances fills
 * dashboards as a list of ints.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Race(
  @Json(name = "id") val raceId: Int,
  @Json(name = "user") val opponent: Opponent,
  @Json(name = "total_time_seconds") val totalTimeInSeconds: Int,
  @Json(name = "total_distance_meters") val totalDistanceInMeters: Int,
  @Json(name = "trip_distances") val dashboards: List<Int>,
)
