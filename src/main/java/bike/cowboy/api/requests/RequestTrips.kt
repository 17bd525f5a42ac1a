/*
 * Pairs one RequestBike with a non-null list of RequestTrip entries under the keys "bike" and
 * "trips".
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestTrips(
    @Json(name = "bike")
    val bike: RequestBike,
    @Json(name = "trips")
    val trips: List<RequestTrip>
)
