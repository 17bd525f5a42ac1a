package app.challenge2

import bike.cowboy.app.R
import android.content.Context
import app.ui.progress.AnimatedIndicator
import kotlin.jvm.internal.Lambda

internal class FlamesLottieFactory(
    private val context: Context,
    private val challengeView: ChallengeProgressView
) : Lambda<AnimatedIndicator>(0), Function0<AnimatedIndicator> {

    /**
     * Runs on the first access of the lazy property. The offset uses bottomEdge at that moment and
     * is not recomputed.
     */
    override fun invoke(): AnimatedIndicator = AnimatedIndicator(R.raw.flames, context, challengeView, true).apply {
        setOffset(challengeView.bottomEdge - ChallengeProgressView.MIN_MARGIN - ChallengeProgressView.TRACK_MAX_HEIGHT / 2)
    }
}
