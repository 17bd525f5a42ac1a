package app.dashboard6

import app.ride.RideStates
import kotlinx.coroutines.CoroutineScope

/**
 * Runs in the app scope from DashboardConstants' start: flagState follows whether connected ride
 * is both enabled and available.
 */
class HelpFragment : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RideStates.combinedRideStates.collect { enabled ->
            DashboardConstants.flagState.value = enabled
        }
    }
}
