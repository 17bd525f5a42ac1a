package groups

import java.time.ZonedDateTime

/**
 * Nothing here ties total to competitors.size, and unlike Competitor2 this is not Parcelable.
 */
data class Leaderboard2(
    val total: Int,
    val optInDate: ZonedDateTime?,
    val competitors: List<Competitor2>
) {
    // Reports the model under the name "Leaderboard"
    override fun toString(): String {
        return "Leaderboard(total=$total, optInDate=$optInDate, competitors=$competitors)"
    }
}
