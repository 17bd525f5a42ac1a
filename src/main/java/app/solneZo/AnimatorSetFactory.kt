/*
 * Builds a new AnimatorSet on every call, preset to a 250 ms duration and a decelerating
 * interpolator; PRIMARY and SECONDARY are shared, ready-made instances.
 */
package app.solneZo

import android.animation.AnimatorSet
import android.view.animation.DecelerateInterpolator

class AnimatorSetFactory(private val kind: Int) :()-> AnimatorSet {

    companion object {
        val PRIMARY = AnimatorSetFactory(0)
        val SECONDARY = AnimatorSetFactory(1)
    }

    override fun invoke(): AnimatorSet =
        AnimatorSet().apply {
            duration = 250
            interpolator = DecelerateInterpolator()
        }

}
