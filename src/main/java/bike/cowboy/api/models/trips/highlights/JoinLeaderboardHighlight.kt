/*
 * Holds a join-leaderboard prompt read from JSON, where the users key fills competitors and all
 * three fields are required and non-null.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Competitor

@JsonClass(generateAdapter = true)
data class JoinLeaderboardHighlight(
    @Json(name = "description")
    val description: String,
    @Json(name = "button_text")
    val buttonText: String,
    @Json(name = "users")
    val competitors: List<Competitor>,
)
