/*
 * Works like CollectRanksJob, except that each signal from buildRankFlow loads the week's
 * leaderboard for selectedIndex; mapLatest drops an unfinished load when a newer signal comes.
 */
package app.map.render

import app.flow2.TimeRange
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class CombineFlowJob(
	private val viewModel: LeaderboardViewModel,
	private val selectedIndex: Int
) {

	suspend operator fun invoke(scope: FlowCollector<Any?>, tr: TimeRange) {
		scope.emitAll(
			viewModel.buildRankFlow()
				.mapLatest {
					FetchRankJob(
						viewModel,
						selectedIndex
					).run()
				}
		)
	}
}
