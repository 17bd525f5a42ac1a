/*
 * Holds one milestone entry sent as JSON: five integer fields, of which only the leaderboards
 * group may be null, and @Keep holds the class through code shrinking.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class MilestoneRequest(
    @Json(name = "trip_uid")
    val tripUid: Int,

    @Json(name = "milestone_id")
    val milestoneId: Int,

    @Json(name = "leaderboards_group_id")
    val leaderboardsGroupId: Int?,

    @Json(name = "start_unlocked_time")
    val startUnlockedTime: Int,

    @Json(name = "end_unlocked_time")
    val endUnlockedTime: Int
)
