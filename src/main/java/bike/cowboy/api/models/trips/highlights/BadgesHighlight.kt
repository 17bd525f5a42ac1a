/*
 * Holds a required title and an optional list of badge strings that may be null.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgesHighlight(
        @Json(name = "title") val title: String,
        @Json(name = "badges") val badges: List<String>?
)
