/*
 * After the hide animation ends, leaves the hidden view transparent at y = -distance and swaps
 * current and next, so the next transition hides the other binding.
 */
package animation

import android.animation.Animator

class SlideOutListener(
    private val state: AnimationState,
    private val distance: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        with(state.current.rootView) {
            y = -distance
            alpha = 0f
        }
        val oldCurrent = state.current
        state.current = state.next
        state.next = oldCurrent
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
