package app.ui.progress

import android.animation.ValueAnimator

/**
 * mode 0 sets the icon's alpha, 1 only redraws, and any other value applies the animated scale.
 */
internal class AnimatorUpdateDispatcher(private val owner: AnimatedIndicator, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // Maps the 0..1 fraction onto 0..255 alpha; 0.5 gives 127.5, which truncates to
                // 127.
                val v = ((animator.animatedValue as Float) * 255).toInt()
                owner.icon.alpha = v
            }
            1 -> {
                owner.view.invalidate()
            }
            else -> {
                owner.scale = animator.animatedValue as Float
                owner.view.invalidate()
            }
        }
    }
}
