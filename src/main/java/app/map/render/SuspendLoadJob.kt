/*
 * Fetches top riders for an optional rank and a time range, and wraps the result in a
 * TopRidersSummary.
 */
package app.map.render

import app.flow2.LeaderboardRepository
import app.flow2.TimeRange

class SuspendLoadJob(
	private val rank: Int?,
	private val timeRange: TimeRange
) {

	suspend fun run(): TopRidersSummary {
		return TopRidersSummary(
			LeaderboardRepository.fetchTopRiders(rank, timeRange)
		)
	}
}
