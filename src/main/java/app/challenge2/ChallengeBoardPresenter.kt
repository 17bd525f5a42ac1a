package app.challenge2

import android.view.View
import app.common.util.ViewUtils
import app.dashboard3.DashboardStatus
import app.solneZo.ChallengeViewModel
import app.solneZo.LiveChallengePresenter
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding as LiveChallengeBinding
import challengestate.ChallengeState
import kotlin.jvm.internal.Ref

class ChallengeBoardPresenter(
    private val binding: LiveChallengeBinding,
    private val challengeView: ChallengeProgressView,
    private val viewModel: ChallengeViewModel,
    onGameEnded: (Boolean) -> Unit
) : LiveChallengePresenter(binding, challengeView, viewModel, onGameEnded) {

    /**
     * On-target updates so far. Off-target updates leave it unchanged, so on-target time need not
     * be continuous.
     */
    private var count = 0

    override fun onDashboardState(
        dashboard: DashboardStatus,
        challengeState: ChallengeState
    ) {
        super.onDashboardState(dashboard, challengeState)

        // A missing power reading counts as 0 watts, which is off target for any positive target.
        val power = dashboard.dashboard.userPowerInWatt ?: 0
        if (challengeState == ChallengeState.IN_PROGRESS) {
            val onTarget = power >= challengeView.getTarget()
            challengeView.setOnTarget(onTarget)

            binding.root.let { ViewUtils.setBackgroundTint(resolveAccentColor(onTarget), it) }
            challengeView.setTrackBackgroundColor(resolveAccentColor(onTarget))
            challengeView.setProgressColor(resolveTextColor(onTarget))

            // Uses the count before this update's increment. For example, count 3 with
            // targetDuration 15 gives 20.
            viewModel.state = ((count / challengeView.targetDuration.toDouble()) * 100).toInt()

            // Count the updates held on target and end the game once the target duration is reached
            if (onTarget) {
                count++
                challengeView.setProgressInPercent(((count / challengeView.targetDuration.toDouble()) * 100).toInt())
                // With targetDuration 15, the 15th on-target update sets 100 and ends the
                // challenge 500 ms later.
                if (count >= challengeView.targetDuration) {
                    viewModel.state = 100
                    val finishedRef = Ref.ObjectRef<View?>()
                    finishedRef.element = binding.challengeContainer
                    finishedRef.element?.postDelayed(
                        DelayedHideTask(finishedRef, binding.challengeContainer, this),
                        500
                    )
                }
            }
        }
    }

    /**
     * Passes false, unlike the completion path, which passes true.
     */
    override fun updateUi() {
        endChallenge(false)
    }
}
