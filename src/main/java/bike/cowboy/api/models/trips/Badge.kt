/*
 * Holds one badge as read from JSON, mapping each snake_case key to a Kotlin property.
 * BadgeJsonAdapter reads and writes it, and BadgeCategory groups badges in a list.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import bike.cowboy.api.reponses.TripMilestone

import java.time.ZonedDateTime

/**
 * When parsed, id, name, description, type, backgroundColor and backgroundTheme must be present
 * and non-null. Every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Badge(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "summary") val summary: String?,
    @Json(name = "achieved_on") val achievementDate: ZonedDateTime?,
    @Json(name = "achieved_count") val count: Int?,
    @Json(name = "type") val type: Type,
    @Json(name = "video_url") val videoUrl: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "leaderboards_group_image_url") val leaderboardsGroupImageUrl: String?,
    @Json(name = "leaderboards_group_id") val leaderboardsGroupId: Int?,
    @Json(name = "bg_color") val backgroundColor: String,
    @Json(name = "bg_theme") val backgroundTheme: TripMilestone.Theme,
) {
    @Keep
    enum class Type(val type: String) {
        ACHIEVEMENT("achievement"), MILESTONE("milestone");
    }
}
