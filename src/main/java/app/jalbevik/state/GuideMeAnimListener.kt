/*
 * Drives a GuideMeView from an animator that must yield Float values. Mode 0 copies the animated
 * value into rotationDegrees. Any other mode sets heading from A_2.d, given bearingToBike, the
 * current heading and the value. The view is then invalidated so that it redraws.
 */
package app.jalbevik.state

import android.animation.ValueAnimator
import bike.cowboy.app.features.find_my_bike.guide.GuideMeView
import com.google.android.libraries.navigation.internal.kd.A_2

/**
 * Updates the guide view's angle or heading on each animation frame.
 */
internal class GuideMeAnimListener(
    private val view: GuideMeView,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (mode) {
            0->{
                val value = anim.animatedValue as Float
                view.rotationDegrees = value
                view.invalidate()
            }

            else -> {
                val value = anim.animatedValue as Float
                val start = view.heading
                view.heading = A_2.d(view.bearingToBike, start, value, start)
                view.invalidate()
            }
        }
    }
}
