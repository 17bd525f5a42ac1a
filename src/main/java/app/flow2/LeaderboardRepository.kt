/*
 * Loads leaderboards and top riders from the composite API in suspending calls, and keeps the
 * current-month leaderboard in a state flow. When there is no opt-in date, three placeholder
 * competitors are appended, the middle one showing the user's name and avatar. refreshState
 * updates the user's setting, reloads and emits the leaderboard, then refreshes the user and group
 * repositories.
 */
package app.flow2

import account.UserRepository
import app.di.CompositeApi
import groups.Competitor2
import groups.Leaderboard2
import groups.TopRiders as TopRidersPlaceholder
import app.flow2.TimeRange as HelpFragment
import org.koin.java.KoinJavaComponent
import app.profile3.GroupRepository
import bike.cowboy.api.requests.UserRequest
import datastore.isTrue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

object LeaderboardRepository {
    val apiClientLazy: Lazy<CompositeApi> = KoinJavaComponent.getKoin().inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Null until refreshState first emits a leaderboard.
     */
    val pageState = MutableStateFlow<Leaderboard2?>(value = null)

    public suspend fun fetchLeaderboard(limit: Int?, type: HelpFragment): Leaderboard2 {
        val leaderboard = apiClientLazy.value.getLeaderboard(type.key, limit)
        val response = Leaderboard2(
            leaderboard.total,
            leaderboard.optInDate,
            leaderboard.competitors.map { com.bumptech.glide.RxHelpers.toCompetitor(it) },
        )
        // With an opt-in date, the mapped server list is returned unchanged.
        if (response.optInDate != null) {
            return response
        }
        // Suspends until the user repository yields a user, whose details fill the middle
        // placeholder.
        val user = UserRepository.firstState().await()
        val competitors = ArrayList(response.competitors)
        val newCompetitor = Competitor2("placeholder1", null, 0.0, null, false, null, null)
        val userCompetitor = Competitor2(
            "userPlaceholder",
            null,
            0.0,
            user.info.displayName ?: user.info.firstName,
            true,
            user.info.avatars?.medium,
            null,
        )
        val otherCompetitor = Competitor2("placeholder2", null, 0.0, null, false, null, null)
        // The placeholders go after the real competitors, so two real ones give five entries,
        // while total keeps the server's count.
        competitors.addAll(listOf(newCompetitor, userCompetitor, otherCompetitor))
        return Leaderboard2(response.total, response.optInDate, competitors)
    }

    public suspend fun fetchTopRiders(limit: Int?, type: HelpFragment?): TopRidersPlaceholder {
        // Only two of the leaderboard types have a matching top riders period
        val period = when (type?.ordinal) {
            // Ordinal 1 maps to the month period and ordinal 2 to the week period; any other type,
            // or null, sends a null period.
            1 -> RankingPeriod.MONTH
            2 -> RankingPeriod.WEEK
            else -> null
        }?.key
        val riders = apiClientLazy.value.getLastPeriodTopRiders(limit, period)
        val competitors = riders.competitors.map { com.bumptech.glide.RxHelpers.toCompetitor(it) }
        return TopRidersPlaceholder(riders.note, competitors)
    }

    public suspend fun refreshState(result: Boolean): Boolean {
        // Being on the leaderboard is the user's social features setting, which is sent as chosen.
        apiClientLazy.value.updateUser(UserRequest(hasSocialFeatures = result))
        val leaderboard = fetchLeaderboard(null, HelpFragment.CURRENT_MONTH)
        pageState.emit(leaderboard)
        // These refreshes run only after the emit; an API failure above skips them.
        UserRepository.signalRefresh()
        GroupRepository.refreshGroups()
        // Returns the requested value, not one read back from the server.
        return result
    }
}
