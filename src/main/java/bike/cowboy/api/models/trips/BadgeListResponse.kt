/*
 * The top-level badges response: a required list of BadgeCategory objects under categories.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeListResponse(
    @Json(name = "categories") val categories: List<BadgeCategory>,
)
