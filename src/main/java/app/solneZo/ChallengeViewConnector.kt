package app.solneZo

import androidx.lifecycle.asLiveData
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import challengestate.ChallengeStateFlows

/**
 * Connects a newly shown challenge view to the shared challenge state: for the fragment's view
 * lifecycle, each state (countdown, in progress, ended) reaches the view while it is the running
 * presenter's view, so it starts and pauses its own animations.
 */
internal class ChallengeViewConnector(
    private val challengeView: ChallengeView,
    private val fragment: SolneZoFragment
) {
    init {
        ChallengeStateFlows.stateFlow.asLiveData().observe(fragment.viewLifecycleOwner) { state ->
            if (fragment.challengeHolder?.view === challengeView) {
                challengeView.challengeState = state
            }
        }
    }
}
