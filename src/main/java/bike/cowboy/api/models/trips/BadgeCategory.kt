package bike.cowboy.api.models.trips

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * Only subtitle may be null or absent; title and badges are required.
 */
@s_2(generateAdapter = true)
data class BadgeCategory(
    @o_2(name = "title") val title: String,
    @o_2(name = "subtitle") val subtitle: String?,
    @o_2(name = "badges") val badges: List<Badge>
)
