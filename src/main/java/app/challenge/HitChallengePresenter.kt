package app.challenge

import app.common.util.ViewUtils
import app.core2.AppHolder
import app.dashboard3.DashboardStatus
import app.solneZo.ChallengeViewModel
import app.solneZo.LiveChallengePresenter
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding as LiveChallengeBinding
import challengestate.ChallengeRegistry
import challengestate.ChallengeState

internal class HitChallengePresenter(
    private val boardGameBinding: LiveChallengeBinding,
    private val challengeView: HitChallengeView,
    private val liveViewModel: ChallengeViewModel,
    onGameEnded: (Boolean) -> Unit
) : LiveChallengePresenter(
    boardGameBinding,
    challengeView,
    liveViewModel,
    onGameEnded
) {
    private var hitCount = 0
    internal var targetReached = false

    init {
        // Formatted once from the target as it is now. A later change to target doesn't rewrite
        // this text.
        challengeView.objectiveText = AppHolder.context.getString(2131952487, challengeView.target)
    }

    override fun onDashboardState(
        dashboard: DashboardStatus,
        challengeState: ChallengeState
    ) {
        super.onDashboardState(dashboard, challengeState)

        // A missing power reading is recorded as a zero sample and pulls the average down.
        val hit = dashboard.dashboard.userPowerInWatt ?: 0
        if (challengeState == ChallengeState.IN_PROGRESS) {
            // Running average of every sample reported while the challenge is in progress
            ChallengeRegistry.items.add(hit)
            // The average is truncated to Int. Samples 140 and 151 average 145.5, which becomes
            // 145.
            hitCount = if (ChallengeRegistry.items.isEmpty()) 0 else ChallengeRegistry.items.average().toInt()

            // Uses >=, so an average equal to the target counts as reached.
            targetReached = hitCount >= challengeView.target
            val rootView = boardGameBinding.root
            ViewUtils.setBackgroundTint(
                resolveAccentColor(targetReached),
                rootView
            )
            challengeView.progressColor = resolveTextColor(targetReached)
            challengeView.averagePower = hitCount.toFloat()
            // Clamped to a percent. A target of 150 with an average of 180 gives 120, which
            // becomes 100.
            liveViewModel.state =
                (hitCount.toFloat() / challengeView.target * 100).toInt().coerceIn(0, 100)
        }
    }

    override fun updateUi() {
        // The result uses the same >= rule on the last average as targetReached.
        endChallenge(hitCount >= challengeView.target)
    }
}
