package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import bike.cowboy.app.features.dashboard.LockHintView

/**
 * Keeps the lock hint's isAnimating in step with its fill animator, and calls its onComplete once
 * a run ends with the fill at 100. A cancelled or reversed run does not complete the hint.
 * [kind] is the callers' listener number (4 for the lock hint).
 */
class AnimatorCallbacks(
    private val kind: Int,
    private val view: LockHintView,
    context: Context,
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        view.isAnimating = true
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        view.isAnimating = false
        if (!cancelled && view.animationProgress >= 100f) {
            view.onComplete?.invoke()
        }
    }
}
