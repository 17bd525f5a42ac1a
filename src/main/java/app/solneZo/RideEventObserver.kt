package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.state.LockState

/**
 * Follows the bike's connection (PairingViewModel.liveData). A challenge still in session when the
 * bike locks or the connection fails sends its update and returns the map to dashboard mode, like
 * a stop of the connected ride.
 */
internal class RideEventObserver(private val fragment: SolneZoFragment) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        if ((state is LockState.LOCKED || state is LockState.LockStateError) && fragment.challengeViewModel.paused) {
            fragment.sendChallengeUpdate()
            fragment.mapViewModel.requestMode(UiStateViewModel.UiMode.DashboardMode(), true)
        }
    }
}
