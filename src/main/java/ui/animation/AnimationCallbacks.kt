/*
 * Adapts the animator listener to two optional lambdas that run when an animation starts and ends.
 */
package ui.animation

import android.animation.Animator

class AnimationCallbacks(
    val onEnd: (() -> Unit)?,
    val onStart: (() -> Unit)?,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animator: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
    /**
     * The platform calls onAnimationEnd after a cancel, so onEnd still runs.
     */
    override fun onAnimationCancel(animator: Animator) = Unit
}
