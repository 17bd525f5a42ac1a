/*
 * Sends the enabled flag to LeaderboardRepository.refreshState and returns its result.
 */
package app.map.render

import app.flow2.LeaderboardRepository

class SetEnabledJob(private val enabled: Boolean) {
	suspend fun run(): Any {
		return LeaderboardRepository.refreshState(enabled)
	}
}
