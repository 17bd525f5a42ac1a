/*
 * Models a ride-stats card: per-day entries read from current_week and an integer weekly riding
 * goal, both required when parsed.
 */
package bike.cowboy.api.models.garsavik.ridestats

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideStatsCard(
    @Json(name = "current_week") val period: List<DayStats>,
    @Json(name = "weekly_riding_goal") val goal: Int,
) {
    /**
     * One day's entry, in which minutes may be absent or null but day and current may not.
     */
    @JsonClass(generateAdapter = true)
    data class DayStats(
        @Json(name = "day") val day: String,
        @Json(name = "minutes") val minutes: Double?,
        @Json(name = "current") val current: Boolean
    )
}
