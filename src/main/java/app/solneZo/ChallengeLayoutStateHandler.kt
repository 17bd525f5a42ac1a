/*
 * Forwards every state to all listeners, then, when the state carries a ChallengeState, moves the
 * fragment's root motion layout to a target picked from that state's ordinal.
 */
package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import challengestate.ChallengeState
import app.state.StateObserver

internal class ChallengeLayoutStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        state.tryGetData<ChallengeState>()?.let { challengeState ->
            fragment.binding.root.transitionToState(
                // Motion scene state chosen by the challenge state's declaration order
                when (challengeState.ordinal) {
                    // Ordinals 0 and 1 share one target, and any ordinal above 4 throws, so a new
                    // ChallengeState constant needs its own branch here.
                    0, 1 -> 2131363960
                    2 -> 2131363962
                    3 -> 2131363961
                    4 -> 2131363963
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }
}
