/*
 * Holds a title, a description, a background colour string from bg_color and a distance parsed as
 * a Double; all four are required.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodayHighlight(
    @Json(name = "title")
    val title: String,

    @Json(name = "distance")
    val distanceInKms: Double,

    @Json(name = "description")
    val description: String,

    @Json(name = "bg_color")
    val backgroundColor: String
)
