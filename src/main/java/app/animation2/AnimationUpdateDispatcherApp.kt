/*
 * Sends each frame of a ValueAnimator to the object chosen by updateId, with target cast to the
 * type that branch expects. Ids 4, 8 and 14 have their own branches. Every other id is handled as
 * an EmojiReactionView.
 */
package app.animation2

import android.animation.ValueAnimator
import app.ui.binding.ProgressBinding
import bike.cowboy.app.features.dashboard.LockHintView
import bike.cowboy.app.features.find_my_bike.SignalView
import bike.cowboy.app.features.trips.share.reactions.EmojiReactionView

internal class AnimationUpdateDispatcher(
    private val target: Any,
    private val updateId: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (updateId) {
            4 -> {
                val view = target as SignalView
                // animatedValue must be a Float here and for 14, and an Int for 8, or the cast
                // throws.
                view.signalStrengthInPercent = animator.animatedValue as Float
                view.invalidate()
            }
            8 -> {
                val binding = target as ProgressBinding
                // The true argument asks the bar to animate toward the new value.
                binding.progressBar.setProgress(animator.animatedValue as Int, true)
            }
            14 -> {
                val view = target as LockHintView
                view.animationProgress = animator.animatedValue as Float
                view.invalidate()
            }
            else -> {
                val view = target as EmojiReactionView
                // Nothing is read from the animator; each frame only prunes and redraws.
                view.pruneFinished()
                view.invalidate()
            }
        }
    }
}
