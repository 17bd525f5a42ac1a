/*
 * Holds one personal record reached on a trip as a required title and message pair.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripPersonalRecord(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String
)
