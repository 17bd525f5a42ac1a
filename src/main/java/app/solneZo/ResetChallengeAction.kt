/*
 * Returns the live challenge screen to idle: it clears the result view, sets the shared state flow
 * to NOT_STARTED and asks the map view model to switch to dashboard mode.
 */
package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows

class ResetChallengeAction(private val fragment: SolneZoFragment) : ()-> Unit {

    override fun invoke() {
        fragment.binding.resultView.reset()
        ChallengeStateFlows.stateFlow.value = ChallengeState.NOT_STARTED
        fragment.mapViewModel.requestMode(UiStateViewModel.UiMode.DashboardMode(), true)
    }
}
