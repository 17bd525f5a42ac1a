/*
 * Each frame goes to RippleLockButtonView.onRippleAnimationUpdate for kind 0. For any other kind
 * it sets the outer circle paint's alpha from the animated value, which must be an Int.
 */
package app.ui.kit

import android.animation.ValueAnimator
import bike.cowboy.coreui.views.RippleLockButtonView

class RippleAlphaUpdater(
    val view: RippleLockButtonView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> RippleLockButtonView.onRippleAnimationUpdate(this.view, animation)
            else -> {
                view.outerCirclePaint.alpha = animation.animatedValue as Int
            }
        }
    }
}
