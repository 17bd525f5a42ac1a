/*
 * Calls refreshState(true), then fetches the month's rows, discarding them, and returns true.
 */
package app.map.render

import app.flow2.LeaderboardRepository

class RefreshJob(private val viewModel: LeaderboardViewModel) {

	suspend fun run(): Boolean {
		LeaderboardRepository.refreshState(true)
		viewModel.fetchRank(null)
		return true
	}
}
