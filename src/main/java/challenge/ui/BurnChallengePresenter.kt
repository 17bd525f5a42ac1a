package challenge.ui

import app.common.util.ViewUtils
import app.dashboard3.DashboardStatus
import app.solneZo.ChallengeViewModel
import app.solneZo.LiveChallengePresenter
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding as LiveChallengeBinding
import challengestate.ChallengeState

/**
 * Runs the burn challenge: the calories burned since the challenge started (the dashboard's
 * normalized energy) against the view's target. Reaching the target wins; running out of time
 * (updateUi) ends it on what was burned.
 */
class BurnChallengePresenter(
    private val binding: LiveChallengeBinding,
    private val challengeView: BurnChallengeView,
    private val viewModel: ChallengeViewModel,
    onGameEnded: (Boolean) -> Unit
) : LiveChallengePresenter(binding, challengeView, viewModel, onGameEnded) {

    /** The normalized energy at the first reading in progress; null until then. */
    private var startEnergy: Double? = null
    private var burned = 0.0
    private var ended = false

    override fun onDashboardState(
        dashboard: DashboardStatus,
        challengeState: ChallengeState
    ) {
        super.onDashboardState(dashboard, challengeState)

        if (challengeState == ChallengeState.IN_PROGRESS && !ended) {
            val energy = dashboard.dashboard.getNormalizedEnergy()
            val start = startEnergy ?: energy.also { startEnergy = it }
            burned = (energy - start).coerceAtLeast(0.0)
            val reached = burned >= challengeView.target

            ViewUtils.setBackgroundTint(resolveAccentColor(reached), binding.root)
            challengeView.ringRenderer.arcPaint.color = resolveTextColor(reached)
            challengeView.ringRenderer.currentTickPaint.color = resolveTextColor(reached)
            // A target of 0 counts as reached at once.
            val percent = if (challengeView.target > 0) (burned / challengeView.target * 100).coerceIn(0.0, 100.0) else 100.0
            challengeView.progressInPercent = percent.toFloat()
            viewModel.state = percent.toInt()

            if (reached) {
                ended = true
                endChallenge(true)
            }
        }
    }

    override fun updateUi() {
        if (!ended) {
            ended = true
            endChallenge(burned >= challengeView.target)
        }
    }
}
