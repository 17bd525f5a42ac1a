/*
 * Routes each ValueAnimator frame to one of several views, drawables or helpers, chosen by an
 * integer id fixed at construction. The target is held as Any and cast inside each branch, so the
 * id and the target's real type must match or the cast throws ClassCastException. Most branches
 * read animatedValue as a Float and write it into a field, a paint alpha or a progress value, then
 * invalidate so the next draw uses it.
 */
package app.animation2

import android.animation.ValueAnimator
import app.anim.AsyncUpdateMode
import app.anim.CompositionDrawable
import app.effects.AnimatedEffect
import app.motion.FadeController
import app.overlay.FadeOverlay
import app.progress.ProgressTarget
import app.race.view.BackgroundLineCanvas
import app.race.view.DistanceDifferenceCanvas
import app.race.view.RaceProgressView
import app.ui.binding.ProgressBinding
import app.ui.click.ClickTarget
import bike.cowboy.app.features.dashboard.LockHintView
import bike.cowboy.app.features.find_my_bike.SignalView
import bike.cowboy.app.features.trips.details.record.SlicedCircleProgressBar
import bike.cowboy.app.features.trips.share.reactions.EmojiReactionView
import bike.cowboy.app.shared.views.GroupImageView
import com.google.android.material.internal.ClippableRoundedCornerLayout

internal class AnimationUpdateDispatcher(
    private val target: Any,
    private val updateId: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (updateId) {
            0 -> {
                // The animated value is the corner radius. The clip bounds are re-read from the
                // layout's current edges on every frame, so they follow any layout change during
                // the animation.
                val cornerRadius = animator.animatedValue as Float
                val layout = target as ClippableRoundedCornerLayout
                layout.updateClipBoundsAndCornerRadius(
                    layout.left.toFloat(),
                    layout.top.toFloat(),
                    layout.right.toFloat(),
                    layout.bottom.toFloat(),
                    cornerRadius,
                )
            }
            1 -> {
                val view = target as ClickTarget
                view.animationProgress = animator.animatedValue as Float
                // Only the dirtyBounds region is redrawn, not the whole view.
                view.invalidate(view.dirtyBounds)
            }
            2 -> (target as ProgressTarget).setProgress(animator.animatedValue as Float)
            3 -> (target as AnimatedEffect).update(animator.animatedValue as Float)
            4 -> {
                val view = target as SignalView
                view.signalStrength = animator.animatedValue as Float
                view.invalidate()
            }
            5 -> {
                val helper = target as FadeController
                // Alpha goes to the view held by the controller, not to the controller itself.
                helper.view.setAlpha(animator.animatedValue as Float)
            }
            6 -> {
                val view = target as GroupImageView
                // The Float is truncated and written directly as the paint alpha, so this animator
                // must already run on the 0..255 scale; for example, 127.9 becomes 127.
                view.bitmapPaint.alpha = (animator.animatedValue as Float).toInt()
                view.invalidate()
            }
            7 -> {
                val overlay = target as FadeOverlay
                val value = animator.animatedValue as Float
                // Here the value is treated as a 0..1 fraction and scaled to alpha, so 0.5 gives
                // 127, while fadeFraction keeps the unscaled fraction.
                overlay.layer.alpha = (value * 255).toInt()
                overlay.fadeFraction = value
            }
            8 -> {
                val binding = target as ProgressBinding
                // This id needs an animator that produces Int values, unlike the Float branches,
                // or the cast throws.
                binding.progressBar.setProgress(animator.animatedValue as Int, true)
            }
            // All handling is delegated to SlicedCircleProgressBar, which receives both the target
            // and the animator.
            9 -> SlicedCircleProgressBar.onAnimationUpdate(target as SlicedCircleProgressBar, animator)
            10 -> {
                val drawable = target as CompositionDrawable
                // With async updates enabled, this branch only requests a redraw. Otherwise it
                // sets the root layer's progress from the drawable's own valueAnimator, not from
                // the animator passed in. A null rootLayer makes this a no-op.
                if (drawable.asyncUpdates == AsyncUpdateMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.rootLayer?.setProgress(drawable.valueAnimator.currentValue())
                }
            }
            11 -> {
                val canvas = target as BackgroundLineCanvas
                canvas.progress = animator.animatedValue as Float
                // The canvas is not itself invalidated; its host view is, and that triggers the
                // redraw.
                canvas.hostView.invalidate()
            }
            12 -> {
                val canvas = target as DistanceDifferenceCanvas
                // Both paints get the same alpha from the fraction, so 0.2 gives 51.
                canvas.linePaint.alpha = ((animator.animatedValue as Float) * 255).toInt()
                canvas.textPaint.alpha = ((animator.animatedValue as Float) * 255).toInt()
                canvas.hostView.invalidate()
            }
            13 -> {
                val view = target as RaceProgressView
                // The top edge moves from the view's vertical centre down by value × half its
                // height. With height 100, centerY 50 and value 0.4, the top is 70, and at 1 it
                // reaches the bottom of viewRect. The other edges come from opponentTrackRect.
                view.revealRect.set(
                    view.opponentTrackRect.left,
                    view.viewRect.centerY() + (animator.animatedValue as Float) * (view.viewRect.height() / 2),
                    view.opponentTrackRect.right,
                    view.opponentTrackRect.bottom,
                )
                view.invalidate()
            }
            14 -> {
                val view = target as LockHintView
                view.progress = animator.animatedValue as Float
                view.invalidate()
            }
            else -> {
                // Every id outside 0–14 lands here. The animated value is ignored, and finished
                // reactions are pruned before the redraw.
                val view = target as EmojiReactionView
                view.pruneFinished()
                view.invalidate()
            }
        }
    }
}
