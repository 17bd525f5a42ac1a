/*
 * Loads the week's leaderboard rows for a given rank position through fetchRank.
 */
package app.map.render

class FetchRankJob(
	private val viewModel: LeaderboardViewModel,
	private val rankPosition: Int
) {
	suspend fun run(): Any? {
		return viewModel.fetchRank(rankPosition)
	}
}
