package bike.cowboy.api.models.trips

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

import androidx.annotation.Keep

import bike.cowboy.api.reponses.TripMilestone

import java.time.ZonedDateTime

@s_2(generateAdapter = true)
data class Badge(
    @o_2(name = "id") val id: Int,
    @o_2(name = "name") val name: String,
    @o_2(name = "description") val description: String,
    @o_2(name = "summary") val summary: String?,
    @o_2(name = "achieved_on") val achievementDate: ZonedDateTime?,
    @o_2(name = "achieved_count") val count: Int?,
    @o_2(name = "type") val type: Type,
    @o_2(name = "video_url") val videoUrl: String?,
    @o_2(name = "image_url") val imageUrl: String?,
    @o_2(name = "leaderboards_group_image_url") val leaderboardsGroupImageUrl: String?,
    @o_2(name = "leaderboards_group_id") val leaderboardsGroupId: Int?,
    @o_2(name = "bg_color") val backgroundColor: String,
    @o_2(name = "bg_theme") val backgroundTheme: TripMilestone.Theme,
) {
    /**
     * Keep stops code shrinking from removing or renaming these constants. Each constant holds its
     * wire string in type, e.g. MILESTONE holds "milestone".
     */
    @Keep
    enum class Type(val type: String) {
        ACHIEVEMENT("achievement"), MILESTONE("milestone");
    }
}
