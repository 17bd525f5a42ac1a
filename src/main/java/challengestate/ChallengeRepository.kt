/*
 * Keeps the challenge list in a state flow and holds per-user level attempts in a cache-backed
 * store until they are uploaded. reportChallenge builds a ChallengeRequest from the current
 * Dashboard status, counter and startedAt and stores it. syncChallenges posts every stored attempt
 * for the user, then clears them. ensureChallenges runs a sync first and reloads the list when
 * that sync sent something or the list is empty.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package challengestate

import account.UserRepository
import app.api.services.TripChallengesApi
import app.core2.AppHolder
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeLevel
import bike.cowboy.api.requests.ChallengeAttributes
import bike.cowboy.api.requests.ChallengeRequest
import bike.cowboy.api.requests.ChallengesRequest
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.handlers.ZoneStore as ChallengeAttemptStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.startup.AppCaches
import java.time.ZonedDateTime

object ChallengeRepository {
    /**
     * Only the Koin root scope is captured when the object initialises; the API itself is resolved
     * on first use, and that first access is synchronised.
     */
    val apiLazy: Lazy<TripChallengesApi> = AppHolder.koin.scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<TripChallengesApi>(TripChallengesApi::class, null, null)
        }
    }
    val store = ChallengeAttemptStore(with(AppCaches) { AppHolder.context.challengeAttempts })

    val challengesFlow = MutableStateFlow(emptyList<Challenge>())

    // Serialises storing attempts with uploading and removing them.
    private val syncMutex = Mutex()

    var counter = 0
    var startedAt = ZonedDateTime.now()

    suspend fun ensureChallenges(): List<Challenge> {
        // syncChallenges always runs first. For example, with no stored attempts and a non-empty
        // list, no fetch happens and the cached list is returned.
        if (syncChallenges() || challengesFlow.value.isEmpty()) {
            com.bumptech.glide.d_2.N {
                challengesFlow.emit(apiLazy.value.getChallenges().challenges)
            }
        }

        return challengesFlow.value
    }

    suspend fun reportChallenge(
        type: Challenge.Type,
        result: ChallengeLevel.Result,
        levelId: Int,
        previousBest: Int?,
        answer: ChallengeAttributes
    ) {
        val userProfile = UserRepository.firstState().await()
        // Without a Dashboard status the attempt is dropped, not stored.
        val mapping = DashboardConstants.statusState.value as Dashboard? ?: return
        val dashboardResult = result.result

        val levelAttempt = ChallengeRequest(
            mapping.tripUid,
            type,
            dashboardResult,
            levelId,
            previousBest,
            counter,
            mapping.unlockTime,
            startedAt,
            ZonedDateTime.now(),
            answer
        )

        val userId = userProfile.id
        // Holding the lock keeps a new attempt from landing between getEntries and removeEntry,
        // where it would be deleted without being sent.
        syncMutex.withLock {
            store.putEntry(
                userId,
                levelAttempt
            )
        }
    }

    // Uploads the stored level attempts; returns false when there was nothing to send.
    suspend fun syncChallenges(): Boolean {
        val userProfile = UserRepository.firstState().await()
        val userId = userProfile.id

        return syncMutex.withLock {
            val attempts = store.getEntries(userId)
            if (attempts.isEmpty()) {
                return false
            }

            apiLazy.value.postLevelAttempts(
                ChallengesRequest(attempts)
            )

            // This is reached only after the post returns; if the post throws, the attempts stay
            // stored for the next sync.
            store.removeEntry(userId)
            true
        }
    }
}
