/*
 * Creates a fresh animator from 0 to 1 over one second with a fast-out-slow-in curve on each call.
 * No listeners are attached, so callers add their own.
 */
package app.race.view

import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

object ValueAnimatorFactory : () -> ValueAnimator {

    override operator fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            interpolator = FastOutSlowInInterpolator()
        }
    }
}
