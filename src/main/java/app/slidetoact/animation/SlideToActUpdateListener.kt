/*
 * Per-frame update callback that applies the animator's current value to SlideToActView, choosing
 * the target by the kind given at construction. Kinds 0, 1 and 7 delegate to static helpers on the
 * view. Kinds 2, 8 and any unlisted kind write an alpha, kinds 3 and 6 write the outline radius,
 * and kind 5 writes currentX, each followed by a redraw. Kind 4 ignores the animated value.
 */
package app.slidetoact.animation

import android.animation.ValueAnimator
import bike.cowboy.app.shared.views.slidetoact.SlideToActView

class SlideToActUpdateListener(
    val view: SlideToActView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> SlideToActView.moveSlider(view, valueAnimator)
            1 -> SlideToActView.moveIcon(view, valueAnimator)
            2 -> {
                // animatedValue is cast to Int here and in the other direct branches, so these
                // kinds need an int animator; a float animator would throw ClassCastException.
                view.thumbAlpha = valueAnimator.animatedValue as Int
                view.invalidate()
            }

            3 -> {
                view.outlineRadius = valueAnimator.animatedValue as Int
                view.invalidateOutline()
                view.invalidate()
            }

            // Acts once per lock: the first frame snaps currentX to targetX and sets
            // positionLocked, and later frames do nothing until kind 6 clears the flag.
            4 -> if (!view.positionLocked) {
                view.positionLocked = true
                view.currentX = view.targetX
            }

            5 -> {
                view.currentX = valueAnimator.animatedValue as Int
                view.invalidate()
            }

            6 -> {
                view.positionLocked = false
                view.outlineRadius = valueAnimator.animatedValue as Int
                view.invalidateOutline()
                view.invalidate()
            }

            7 -> SlideToActView.updateColor(view, valueAnimator)
            8 -> {
                view.thumbAlpha = valueAnimator.animatedValue as Int
                view.invalidate()
            }

            else -> {
                view.trackAlpha = valueAnimator.animatedValue as Int
                view.invalidate()
            }
        }
    }
}
