/*
 * Finishes a HideBehavior animation. When it ends, a positive visibility hides the view with GONE,
 * and the behavior's currentAnimator is cleared either way.
 */
package app.dashboard5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import bike.cowboy.app.features.home.HideBehavior

class HideBehaviorAnimatorListener(
    private val visibility: Int,
    private val view: View,
    private val behavior: HideBehavior<*>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (visibility > 0) {
            view.visibility = View.GONE
        }
        behavior.currentAnimator = null
    }
}
