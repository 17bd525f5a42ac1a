/*
 * Copies each animation frame into a SolneZoResultView and redraws it. Type 0 drives the tilt
 * angle, and any other type drives the avatar paint alpha.
 */
package app.solneZo

import android.animation.ValueAnimator
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoResultView

class ResultViewAnimatorListener(private val view: SolneZoResultView, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                view.tiltAngle = animation.animatedValue as Float
                view.invalidate()
            }

            else -> {
                // Scales the animated fraction to the 0–255 alpha range; for example, 0.5 gives
                // 127.5, truncated to 127.
                view.avatarPaint.alpha = ((animation.animatedValue as Float) * 255).toInt()
                view.invalidate()
            }
        }
    }
}
