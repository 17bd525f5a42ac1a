/*
 * Holds a required title and badge image URL, read from the JSON keys title and badge_image_url.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeNearlyUnlockedHighlight(
        @Json(name = "title") val title: String,
        @Json(name = "badge_image_url") val badgeImageUrl: String
)
