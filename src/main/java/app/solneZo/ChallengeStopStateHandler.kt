/*
 * Forwards every state to all listeners. When the state carries a Boolean false and the challenge
 * view model is paused, it sends a challenge update, then requests dashboard mode from the map
 * view model.
 */
package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class ChallengeStopStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        state.tryGetData<Boolean>()?.let { shouldReset ->
            if (!shouldReset && fragment.challengeViewModel.paused) {
                fragment.sendChallengeUpdate()
                fragment.mapViewModel.requestMode(UiStateViewModel.UiMode.DashboardMode(), true)
            }
        }
    }
}
