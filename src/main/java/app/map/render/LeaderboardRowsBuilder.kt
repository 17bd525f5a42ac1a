/*
 * Turns the leaderboard's competitors into row models in list order, marking rows whose rank does
 * not directly follow the previous one.
 */
package app.map.render

import app.group.CompetitorItem
import groups.Leaderboard2 as Leaderboard

/**
 * Builds leaderboard row models, flagging rows that follow a gap in the ranking
 */
class LeaderboardRowsBuilder(val leaderboard: Leaderboard) {
    val totalCount = leaderboard.total

    fun build(): List<CompetitorItem> {
        val competitors = leaderboard.competitors
        return competitors.mapIndexed { index, competitor ->
            val rank = competitor.rank
            val previousRank = if (index > 0) competitors[index - 1].rank else null
            // The first row never has a gap. For example, ranks 1, 2, 5 flag only the third row,
            // since 5 minus 2 is 3. A null rank after a ranked row is also flagged.
            val hasGap = if (index > 0 && rank != null && previousRank != null) {
                rank - previousRank > 1
            } else {
                rank == null && index > 0 && previousRank != null
            }

            CompetitorItem(competitor, hasGap)
        }
    }
}
