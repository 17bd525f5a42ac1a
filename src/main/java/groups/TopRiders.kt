/*
 * Pairs an optional note with a list of leaderboard competitors.
 */
package groups

data class TopRiders(
    val note: String?,
    val leaderboard: List<Competitor2>
)
