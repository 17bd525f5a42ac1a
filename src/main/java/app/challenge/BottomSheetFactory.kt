package app.challenge

import android.content.Context
import app.ui.progress.AnimatedIndicator
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

/**
 * Variant 0 and any variant other than 1 get an offset from the view's baseline. Variant 1 is
 * placed with no offset and has its fifth flag set.
 */
internal class BottomSheetFactory(private val context: Context, private val challengeView: HitChallengeView,
                         private val variant: Int) : () -> AnimatedIndicator {

    override fun invoke(): AnimatedIndicator {
        if (variant != 0) {
            return if (variant != 1) AnimatedIndicator(R.raw.fe_streak_560, context, challengeView, true).apply {
                setOffset(challengeView.baselineY - Conversions.dpToPxFloat(45f))
            }
            else AnimatedIndicator(if (ContextHelpers.isNightMode(context)) R.raw.fe_completed_560_dark else R.raw.fe_completed_560, context, challengeView, false, true)
        }
        return AnimatedIndicator(R.raw.fe_dark_560, context, challengeView, true).apply {
            setOffset(challengeView.baselineY - Conversions.dpToPxFloat(55f))
        }
    }
}
