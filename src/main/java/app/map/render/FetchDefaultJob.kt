/*
 * Loads the month's leaderboard rows by calling fetchRank with no rank position.
 */
package app.map.render

class FetchDefaultJob(private val viewModel: LeaderboardViewModel) {

	suspend fun run(): Any? {
		return viewModel.fetchRank(null)
	}
}
