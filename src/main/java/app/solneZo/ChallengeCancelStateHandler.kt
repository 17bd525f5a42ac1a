/*
 * Forwards every state to all listeners, then, when the state carries a Boolean false while the
 * challenge view model is paused, pushes a challenge update through the fragment.
 */
package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class ChallengeCancelStateHandler(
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
            }
        }
    }
}
