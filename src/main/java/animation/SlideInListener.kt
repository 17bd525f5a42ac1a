/*
 * When the slide-in starts, runs a fade-and-slide of the current text view for the shared
 * duration. A SlideOutListener is attached to swap the bindings when that animation ends.
 */
package animation

import android.animation.Animator
import androidx.core.view.animation.PathInterpolatorCompat

class SlideInListener(
    private val state: AnimationState,
    private val distance: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        val hideAnimator = state.current.rootView.animate()
            .alpha(0f)
            .setInterpolator(PathInterpolatorCompat.create(0.87f, 0.0f, 0.13f, 1.0f))
            .translationY(distance)
            .setDuration(state.durationMs.value)
            .setListener(SlideOutListener(state, distance))
        // Kept in the shared state so the running hide animation can be reached later.
        state.hideAnimator = hideAnimator
        hideAnimator.start()
    }

    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
