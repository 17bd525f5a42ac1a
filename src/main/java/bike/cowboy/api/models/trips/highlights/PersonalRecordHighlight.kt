/*
 * Holds a personal-record highlight: a title, the numeric record in data with its unit_type
 * string, the trip's image URL and its zoned date-time.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class PersonalRecordHighlight(
    @Json(name = "title")
    val title: String,
    @Json(name = "data")
    val data: Float,
    @Json(name = "unit_type")
    val type: String,
    @Json(name = "trip_image_url")
    val tripImageUrl: String,
    @Json(name = "trip_date")
    val tripDate: ZonedDateTime,
)
