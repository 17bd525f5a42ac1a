package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * categories must be present and non-null, because it has no default.
 */
@s_2(generateAdapter = true)
data class BadgeListResponse(
    @Json(name = "categories") val categories: List<BadgeCategory>,
)
