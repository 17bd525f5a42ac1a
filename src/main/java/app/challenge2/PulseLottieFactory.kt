package app.challenge2

import bike.cowboy.app.R
import android.content.Context
import app.ui.progress.AnimatedIndicator

/**
 * Builds the pulse drawn behind the flames while the rider is on target; like the flames, it is
 * placed at the middle of the track once, on first access.
 */
internal class PulseLottieFactory(
    private val context: Context,
    private val challengeView: ChallengeProgressView
) : () -> AnimatedIndicator {

    override fun invoke(): AnimatedIndicator = AnimatedIndicator(R.raw.fe_streak_560, context, challengeView, true).apply {
        setOffset(challengeView.bottomEdge - ChallengeProgressView.MIN_MARGIN - ChallengeProgressView.TRACK_MAX_HEIGHT / 2)
    }
}
