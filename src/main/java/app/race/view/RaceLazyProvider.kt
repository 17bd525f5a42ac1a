/*
 * Supplies lazily built values for the race progress view, chosen by kind. A kind of 0 returns an
 * animator from 0 to 1 over one second with a fast-out-slow-in curve, whose frames go to an
 * AnimationUpdateDispatcher. Any other value returns a rectangle over the opponent track below the
 * view's centre.
 */
package app.race.view

import android.animation.ValueAnimator
import android.graphics.RectF
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.animation2.AnimationUpdateDispatcher

class RaceLazyProvider(
    private val view: RaceProgressView,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 1000L
                    interpolator = FastOutSlowInInterpolator()
                    addUpdateListener(AnimationUpdateDispatcher(view, 13))
                }
            }

            else -> {
                // The rectangle spans the opponent track's width, from the view's vertical centre
                // down to the track's bottom. With a centre Y of 120 and a track with left 16,
                // right 300 and bottom 200, it is (16, 120, 300, 200).
                RectF(
                    view.opponentTrackRect.left,
                    view.viewRect.centerY(),
                    view.opponentTrackRect.right,
                    view.opponentTrackRect.bottom
                )
            }
        }
    }
}
