/*
 * Holds three color strings, one per opening status, read from the JSON keys open, closed and
 * closes_soon.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHoursColors(
    @Json(name = "open")
    val openColor: String,

    @Json(name = "closed")
    val closedColor: String,

    @Json(name = "closes_soon")
    val closesSoonColor: String
)
