/*
 * Starts a live challenge of the given type. It requests the playing live challenge mode, and only
 * if that request returns true does it prepare the challenge fragment in its slot. It then sets
 * the shared challenge state to COUNTDOWN, tints the fragment's root and observes the challenge
 * found for the type.
 */
package app.bike.ui2

import app.common.util.setBackgroundTint
import livedata.observeState as observeData
import app.solneZo.ChallengeViewStateHandler
import app.solneZo.findChallenge
import mapui.LiveChallengeState as PlaybackState
import app.state.StateObserver
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows
import io.sentry.util.ContextHelpers

    class StartChallengeHandler(private val fragment: DashboardFragment) : (Challenge.Type) -> Unit {
        override fun invoke(type : Challenge.Type) {
            if (fragment.mapViewModel.requestMode(UiStateViewModel.UiMode.LiveChallengeMode(PlaybackState.PLAYING), true)) {
                // The slot's fragment is read as a SolneZoFragment. Its binding and
                // viewLifecycleOwner are used below, so its view must already exist.
                val challengeFragment = fragment.binding.content.solneZoSlot.getFragment<SolneZoFragment>()
                if (!challengeFragment.challengeViewModel.isRunning) {
                    challengeFragment.sendChallengeUpdate()
                }

                ChallengeStateFlows.stateFlow.value = ChallengeState.COUNTDOWN
                setBackgroundTint(ContextHelpers.themeColor(2130968933, challengeFragment.requireContext()), challengeFragment.binding.root)
                challengeFragment.challengeViewModel.findChallenge(type)
                    .observeData(challengeFragment.viewLifecycleOwner, ChallengeViewStateHandler(emptyArray<StateObserver>(), challengeFragment, type))
            }
        }
    }
