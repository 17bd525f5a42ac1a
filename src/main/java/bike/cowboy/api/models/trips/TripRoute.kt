package bike.cowboy.api.models.trips

import Ej.Json
import Ej.JsonClass

/**
 * Route of a trip. Every field is nullable; the JSON keys "start" and "end" map to startPosition
 * and endPosition.
 */
@JsonClass(generateAdapter = true)
data class TripRoute(
    @Json(name = "polyline") val polyline: String?,
    @Json(name = "start") val startPosition: Coordinates?,
    @Json(name = "end") val endPosition: Coordinates?
)
