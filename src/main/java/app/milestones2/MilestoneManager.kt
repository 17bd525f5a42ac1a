/*
 * Tracks riding milestones against the live dashboard and records each one as it is reached.
 * Dashboard updates are checked for the first milestone whose target is met. The result passes
 * through ConditionalCollector into the shared milestoneFlow, and onMilestoneReached handles it:
 * it emits an event, moves the milestone from milestones to completedMilestones and stores a
 * request. Changes to the stored entries, lock transitions, trip selection and trip updates are
 * merged and debounced, then trigger refreshChallenges, which replaces milestones and
 * configuration with the server's answer. Both paths change the same milestones set.
 */
package app.milestones2

import account.UserRepository
import app.api.services.TripChallengesApi
import app.core2.AppHolder
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.startup.AppCaches
import app.handlers.TripStats
import app.handlers.ZoneStore
import app.ride.RideStates
import app.trips3.CombinedTripUpdates
import bike.cowboy.api.reponses.Configuration
import bike.cowboy.api.reponses.Milestone
import bike.cowboy.api.reponses.MilestoneType.CALORIES
import bike.cowboy.api.reponses.MilestoneType.METERS_TRAVELLED
import bike.cowboy.api.reponses.MilestoneType.MINUTES_RIDDEN
import bike.cowboy.api.requests.MilestoneRequest
import bike.state.LockState.LOCKED as Locked
import bike.state.StateObserver as StateTransitionObserver
import com.bumptech.glide.d_2
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.await
import logging.Logger2.log
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

object MilestoneManager {

    private val service = AppHolder.koin.inject<TripChallengesApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The one-slot buffer lets the Rx callback's tryEmit succeed while the collector is idle. If a
     * refresh is still running and the slot is full, tryEmit returns false and that event is
     * dropped.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * With no buffer, emit suspends until every current subscriber has taken the value.
     */
    private val milestoneEvents = MutableSharedFlow<MilestoneProgress>()

    internal val milestones = LinkedHashSet<Milestone>()

    internal val pendingMilestones = LinkedHashSet<MilestoneProgress>()

    internal val completedMilestones = LinkedHashSet<MilestoneProgress>()

    private val milestonesStore: ZoneStore<MilestoneRequest>

    internal val milestoneFlow: SharedFlow<MilestoneProgress>

    private var refreshing = false

    var completedCount = 0

    var activeMilestone: MilestoneProgress? = null

    /**
     * The progress toward the first milestone, in insertion order, whose target is not met yet,
     * on each dashboard update; nothing while there is no dashboard or every milestone is met.
     */
    val currentProgress: Flow<MilestoneProgress>
        get() = DashboardConstants.statusState.mapNotNull { dashboard ->
            if (dashboard == null) return@mapNotNull null
            // A milestone is current while its target is not yet met. For example,
            // METERS_TRAVELLED with target 5000 and a distance of 3200 gives 3200 < 5000.
            milestones.firstOrNull { milestone -> milestoneTarget(milestone, dashboard) < milestone.targetValue }
                ?.let { MilestoneProgress(it, milestoneTarget(it, dashboard), it.getThreshold(configuration)) }
        }

    var configuration: Configuration? = null

    init {
        val dataStore = with(AppCaches) { AppHolder.context.milestoneEntries }
        milestonesStore = ZoneStore(dataStore)
        // Milestones are only re-checked when the distance changes. A calorie or minute target met
        // while the distance stays the same waits for the next distance change.
        val reachedMilestones = DashboardConstants.statusState
            .distinctUntilChangedBy { it?.distanceInMeters }
            .mapNotNull { dashboard ->
                if (dashboard == null) return@mapNotNull null
                // Picks the first milestone already met, in insertion order. The
                // distinctUntilChanged below drops consecutive equal results.
                milestones.firstOrNull { milestone -> milestoneTarget(milestone, dashboard) >= milestone.targetValue }
                    ?.let { MilestoneProgress(it, milestoneTarget(it, dashboard), it.getThreshold(configuration)) }
            }
            .distinctUntilChanged()
        // Only lets milestones through while the ride conditions allow it
        val allowedMilestones = flow<MilestoneProgress> {
            reachedMilestones.collect(ConditionalCollector(this))
        }
        val scope = AppHolder.scope
        // WhileSubscribed(0) keeps the upstream running only while someone collects, and no values
        // are replayed. The collector launched below keeps it running in the app scope.
        milestoneFlow = allowedMilestones.shareIn(
            scope,
            SharingStarted.WhileSubscribed(stopTimeoutMillis = 0, replayExpirationMillis = 5000),
            0
        )
        val dataObservable = dataStore.data.asObservable()
        val lockObservable = StateTransitionObserver(Locked).observeStates()
        val combineObservable = Observable.merge(
            dataObservable, lockObservable,
            TripStats.tripSelected.toObservable(),
            CombinedTripUpdates().get()
        ).debounce(3, TimeUnit.SECONDS)

        scope.launch {
            refreshEvents.collect {
                // When there is no dashboard yet, the refresh is skipped.
                val dashboard = DashboardConstants.statusState.value ?: return@collect
                refreshChallenges("data, lock or trip change", dashboard)
            }
        }
        // Each debounced change only signals refreshEvents. The refresh itself runs in the
        // coroutine collector above.
        RxHelpers.subscribeLoggingErrors(combineObservable) { refreshEvents.tryEmit(Unit) }
        scope.launch {
            milestoneFlow.collect { onMilestoneReached(it) }
        }
    }

    @JvmStatic
    suspend fun onMilestoneReached(milestone: MilestoneProgress) {
        milestoneEvents.emit(milestone)
        // Removing the milestone from milestones stops the next distance change from reporting it
        // again.
        completedMilestones += milestone
        milestones -= milestone.milestone
        // The current completedCount is sent as the request's retries value.
        val cancel = completedCount
        val retries = cancel
        submitMilestone(retries, milestone)
    }

    @JvmStatic
    suspend fun refreshChallenges(reason: String, dashboard: Dashboard) {
        // Refreshes do not overlap. A call made while one is running returns at once, and its
        // trigger is not kept for later.
        if (refreshing) {
            return
        }

        refreshing = true

        log(message = "refreshing challenges because of $reason")

        d_2.N<Unit> {
            // Missing distance or moving time is sent as 0.
            val distance = dashboard.distanceInMeters ?: 0
            val norm = dashboard.getNormalizedEnergy()
            // Energy is rounded here for the request, while milestoneTarget uses the ceiling. For
            // example, 12.1 is sent as 12 but checked as 13.
            val energy = norm.roundToInt()
            val duration = dashboard.movingTimeInSecs ?: 0
            val response = service.value.getMilestones(distance, energy, duration)
            // Clearing first makes the server's answer fully replace the local list.
            milestones.clear()
            milestones.addAll(response.milestones)
            configuration = response.configuration
        }

        refreshing = false
    }

    @JvmStatic
    fun milestoneTarget(milestone: Milestone, dashboard: Dashboard): Int = when (milestone.type()) {
        CALORIES -> ceil(dashboard.getNormalizedEnergy()).toInt()
        METERS_TRAVELLED -> dashboard.distanceInMeters ?: 0
        MINUTES_RIDDEN -> dashboard.movingTimeInSecs ?: 0
    }

    suspend fun isFeatureEnabled(): Boolean {
        // Connected ride has to be both enabled and available.
        return RideStates.combinedRideStates.first()
    }

    suspend fun submitMilestone(retries: Int, milestone: MilestoneProgress) {
        val user = UserRepository.firstState().await()
        // With no dashboard, nothing is stored.
        val dashboard = DashboardConstants.statusState.value ?: return
        val request = MilestoneRequest(
            dashboard.tripUid,
            milestone.milestone.id,
            milestone.milestone.leaderboardsGroupId,
            retries,
            dashboard.unlockTime
        )
        // The request is stored under the current user's id.
        milestonesStore.putEntry(user.id, request)
    }
}
