package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * Only subtitle may be null or absent; title and badges are required.
 */
@s_2(generateAdapter = true)
data class BadgeCategory(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "badges") val badges: List<Badge>
)
