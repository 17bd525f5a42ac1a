/*
 * Holds a trip's optional route polyline plus optional start and end Coordinates, read from the
 * JSON keys start and end.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripRoute(
    @Json(name = "polyline") val polyline: String?,
    @Json(name = "start") val startPosition: Coordinates?,
    @Json(name = "end") val endPosition: Coordinates?
)
