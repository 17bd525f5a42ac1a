/*
 * One chart point: a Float distance from "distance" and a zoned timestamp from "datetime".
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ChartEntry(
    @Json(name = "distance") val distanceInKm: Float,
    @Json(name = "datetime") val dateTime: ZonedDateTime
)
