/*
 * Pairs a bike id, read from JSON key "id", with a position that may be null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.Position

@JsonClass(generateAdapter = true)
data class BikePosition(
    @Json(name = "id") val bikeId: Int,
    @Json(name = "position") val position: Position?
)
