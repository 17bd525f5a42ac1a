/*
 * Shows the progress bar and animates a value from 100 down to 0 over the given duration. Updates
 * go through a dispatcher, onComplete runs when the animation ends, and the running animator is
 * kept in a field.
 */
package app.solneZo

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import androidx.core.view.isVisible
import app.animation2.AnimationUpdateDispatcher
import app.ui.binding.ProgressBinding

class ProgressAnimator(val binding: ProgressBinding) {
    var animator : ValueAnimator? = null


    fun animateProgress(onComplete: () -> Unit, durationMillis: Int) {
        with(binding) {
            progressBar.isVisible = true
            progressBar.progress = 99
            val baseAnimator = ValueAnimator.ofInt(100, 0).setDuration(durationMillis.toLong())
            // These control points form a straight line, so the value falls at a constant rate.
            baseAnimator.interpolator = PathInterpolator(0f, 0f, 1f, 1f)
            baseAnimator.addListener(AnimationEndListener(onComplete))
            baseAnimator.addUpdateListener(AnimationUpdateDispatcher(binding, 8))
            animator = baseAnimator
            baseAnimator.start()
        }
    }
}
