/*
 * Applies a loaded AnimationComposition to one of two owners chosen by mode. Mode 0 only sets the
 * composition on a ComposedAnimationDrawable; any other mode configures an AnimatedBackground's
 * drawable to loop forever, sizes it against the background's view, attaches an update listener
 * and starts it. A result that is not an AnimationComposition throws a ClassCastException before
 * the mode is checked.
 */
package app.dashboard5

import android.animation.ValueAnimator
import animatedbackground.AnimatedBackground
import animatedbackground.AnimatedBackgroundUpdateListener
import animation.AnimationComposition
import animation.ComposedAnimationDrawable
import animation.ResultListener

/**
 * owner must be a ComposedAnimationDrawable for mode 0 and an AnimatedBackground for every other
 * mode.
 */
class DrawableResultHandler(@JvmField val owner: Any, @JvmField val mode: Int) : ResultListener {

    override fun onResult(result: Any?) {
        val r = result as AnimationComposition
        when (mode) {
            0 -> {
                with(owner as ComposedAnimationDrawable) {
                    setComposition(r)
                }
            }
            else -> {
                val b = owner as AnimatedBackground
                val drawable = b.drawable
                drawable.setComposition(r)
                with(drawable.animator) {
                    // The animation loops without end; the background's repeat mode decides
                    // whether each loop restarts or reverses.
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = b.repeatMode
                }
                val target = b.view
                // Bounds come from the view's current size, so a view not yet laid out gives zero
                // width and height.
                if (b.fillBounds) {
                    drawable.setBounds(0, 0, target.width, target.height)
                } else {
                    // Centre horizontally, and vertically around the given y
                    val left = ((target.width - drawable.intrinsicWidth) / 2F).toInt()
                    // For a 400-wide view, a 100×60 drawable and centerY 200, the bounds are 150,
                    // 170, 250, 230.
                    val top = (b.centerY - (drawable.intrinsicHeight / 2F)).toInt()
                    val right = ((target.width + drawable.intrinsicWidth) / 2F).toInt()
                    val bottom = (b.centerY + (drawable.intrinsicHeight / 2F)).toInt()
                    drawable.setBounds(left, top, right, bottom)
                }
                // The listener is added before start so it receives the first frame updates.
                drawable.animator.addUpdateListener(AnimatedBackgroundUpdateListener(b, 1))
                drawable.start()
            }
        }
    }
}
