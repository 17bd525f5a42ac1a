/*
 * Turns each signal from buildRankFlow into a freshly loaded month leaderboard, emitted
 * downstream; mapLatest cancels a load still running when a newer signal arrives.
 */
package app.map.render

import app.flow2.TimeRange
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class CollectRanksJob(private val viewModel: LeaderboardViewModel) {

	suspend operator fun invoke(scope: FlowCollector<Any?>, tr: TimeRange) {
		scope.emitAll(
			viewModel.buildRankFlow()
				.mapLatest { FetchDefaultJob(viewModel).run() }
		)
	}
}
