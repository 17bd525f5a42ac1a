/*
 * Holds a leaderboard's total, its competitor list and the opt-in time, and only the opt-in time
 * may be null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Leaderboard(
    @Json(name = "total") val total: Int,
    @Json(name = "opted_in_at") val optInDate: ZonedDateTime?,
    @Json(name = "leaderboard") val competitors: List<Competitor>,
)
