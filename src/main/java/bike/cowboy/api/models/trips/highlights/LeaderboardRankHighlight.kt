/*
 * Holds a leaderboard rank view: a title, the contenders as competitors, the current user's rank
 * and an optional change that may be absent or null.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Competitor

@JsonClass(generateAdapter = true)
data class LeaderboardRankHighlight(
    @Json(name = "title")
    val title: String,
    @Json(name = "contenders")
    val competitors: List<Competitor>,
    @Json(name = "current_user_rank")
    val rank: Rank,
    @Json(name = "change")
    val change: Change?,
)
