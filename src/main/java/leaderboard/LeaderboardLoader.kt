package leaderboard

import app.flow2.TimeRange
import app.map.render.LeaderboardRowsBuilder
import app.map.render.LeaderboardViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads one group's leaderboard for each range the period tabs select (used with flatMapLatest, so
 * a newer range cancels the load of the older one).
 *
 * [continuation] is the slot a compiled suspend lambda keeps for its caller; it is always passed
 * null and never read.
 */
class LeaderboardLoader(
    private val continuation: Continuation<*>?,
    private val viewModel: LeaderboardViewModel,
    private val groupId: Int,
) : suspend (TimeRange) -> Flow<LeaderboardRowsBuilder> {

    override suspend fun invoke(range: TimeRange): Flow<LeaderboardRowsBuilder> = flow {
        // fetchRank reads the range from the view model's weekRange for a group id; the period
        // tabs set it before they emit the new range.
        emit(viewModel.fetchRank(groupId))
    }
}
