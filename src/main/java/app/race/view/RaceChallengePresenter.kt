package app.race.view

import app.common.util.ViewUtils
import app.dashboard3.DashboardStatus
import app.solneZo.ChallengeViewModel
import app.solneZo.LiveChallengePresenter
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding as LiveChallengeBinding
import challengestate.ChallengeState

/**
 * Runs the race against a recorded opponent: the distance ridden since the start and the seconds
 * elapsed go to the view as a RaceRenderer (the opponent's distance is read from its per-second
 * list). Covering the race distance within the opponent's total time wins.
 */
class RaceChallengePresenter(
    private val binding: LiveChallengeBinding,
    private val challengeView: RaceProgressView,
    private val viewModel: ChallengeViewModel,
    onGameEnded: (Boolean) -> Unit
) : LiveChallengePresenter(binding, challengeView, viewModel, onGameEnded) {

    /** The trip distance at the first reading in progress; null until then. */
    private var startDistance: Int? = null
    private var ended = false

    override fun onDashboardState(
        dashboard: DashboardStatus,
        challengeState: ChallengeState
    ) {
        super.onDashboardState(dashboard, challengeState)

        val race = challengeView.raceLevel?.race ?: return
        if (challengeState == ChallengeState.IN_PROGRESS && !ended && race.dashboards.isNotEmpty()) {
            val distance = dashboard.dashboard.distanceInMeters ?: 0
            val start = startDistance ?: distance.also { startDistance = it }
            // The super call stored the start time in endTime on the first reading in progress.
            val timer = ((System.currentTimeMillis() - viewModel.endTime) / 1000L).toInt()
            val renderer = RaceRenderer(
                timer = timer,
                currentDistanceInMeters = (distance - start).coerceAtLeast(0),
                speed = dashboard.dashboard.speedInKmh ?: 0,
                opponentDashboard = race.dashboards,
                targetDistanceInMeters = challengeView.targetDistanceInMeters,
            )
            challengeView.raceRenderer = renderer
            ViewUtils.setBackgroundTint(resolveAccentColor(renderer.isAheadOfOpponent), binding.root)
            viewModel.state = if (renderer.targetDistanceInMeters > 0) {
                (renderer.currentDistanceInMeters / renderer.targetDistanceInMeters * 100).toInt().coerceIn(0, 100)
            } else 100

            if (renderer.isFinished) {
                ended = true
                endChallenge(timer <= race.totalTimeInSeconds)
            }
        }
    }

    override fun updateUi() {
        if (!ended) {
            ended = true
            endChallenge(false)
        }
    }
}
