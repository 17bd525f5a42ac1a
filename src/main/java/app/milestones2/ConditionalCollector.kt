package app.milestones2

import app.lifecycle2.AppStateHolder
import app.ride.RideStates
import bike.state.StateObserver
import bike.state.LockState.UNLOCKED as Unlocked
import challengestate.ChallengeStateFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.awaitFirst

/**
 * Forwards a value to [delegate] only when the bike is unlocked, the app state allows it,
 * no challenge is running and both ride states are set.
 */
class ConditionalCollector<T>(
    private val delegate: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Each value rechecks the current bike, app, challenge and ride states. If any check fails,
     * that value is dropped rather than held for later.
     */
    override suspend fun emit(value: T) {
        val unlocked = StateObserver(Unlocked).observeStates().awaitFirst()
        val state = AppStateHolder.observeState().map { it.isForeground }.awaitFirst()
        val challengeInactive = !ChallengeStateFlows.stateUpdates.distinctUntilChanged().first()
        val pairInRideStarted = RideStates.combinedRideStates.first()
        val pairInWakeRide = RideStates.combinedRideStates.first()
        // Both ride flags are separate first() reads of the same combined enabled-and-available flow.
        if (unlocked && state && challengeInactive && pairInRideStarted && pairInWakeRide) {
            delegate.emit(value)
        }
    }
}
