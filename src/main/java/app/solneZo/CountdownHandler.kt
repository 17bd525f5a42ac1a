package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows

/**
 * Handles one value of the start countdown (milliseconds left, see liveCountdown). At 0 the
 * challenge starts: the shared state becomes IN_PROGRESS, the loop sound plays, and a challenge
 * with a timeout gets its own countdown, at whose end the presenter closes the challenge
 * (updateUi). Nothing starts for a view that is no longer the running presenter's.
 */
internal fun SolneZoFragment.onCountdown(wrapper: ChallengeViewWrapper, countdown: Long) {
    val holder = challengeHolder ?: return
    if (countdown > 0L || holder.view !== wrapper.challenge) return
    if (ChallengeStateFlows.stateFlow.value != ChallengeState.COUNTDOWN) return

    ChallengeStateFlows.stateFlow.value = ChallengeState.IN_PROGRESS
    challengeViewModel.playLoopSound()
    val timeout = wrapper.challenge.challengeTimeoutInMillis ?: return
    challengeViewModel.liveCountdown(timeout, start = false).observe(viewLifecycleOwner) { left ->
        if (left == 0L && challengeHolder === holder) {
            holder.updateUi()
        }
    }
}
