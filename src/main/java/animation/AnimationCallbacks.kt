/*
 * Routes animator events to one of three targets chosen by an integer kind. Only kind 1 reacts to
 * start, end and cancel: it keeps a TextView's running animators in a shared map and resets the
 * view. Repeat events advance a progress slice or restart a line canvas.
 */
package animation

import android.animation.Animator
import android.widget.TextView
import bike.cowboy.app.features.trips.details.record.SlicedCircleProgressBar
import app.race.view.BackgroundLineCanvas
import tracking.CallbackHolder
import views.ViewDelegates

/**
 * Shared animator listener. [kind] picks the target: 0 advances a [SlicedCircleProgressBar],
 * 1 tracks the running animators of a [TextView], any other value restarts a [BackgroundLineCanvas].
 */
class AnimationCallbacks(private val target: Any, private val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (kind != 1) return
        val view = target as TextView
        val animatorsByView = CallbackHolder.animatorsByView
        // Appends to the view's existing list, so overlapping animators on one view stay
        // registered together.
        if (animatorsByView.containsKey(view)) {
            animatorsByView[view]?.add(animation)
        } else {
            animatorsByView[view] = mutableListOf(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind != 1) return
        ViewDelegates.untrackAnimator(target as TextView, animation)
        ViewDelegates.resetView(target)
    }

    /**
     * Same cleanup as end, but here the view is reset before the animator is untracked.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (kind != 1) return
        ViewDelegates.resetView(target as TextView)
        ViewDelegates.untrackAnimator(target, animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> (target as SlicedCircleProgressBar).advanceSlice()
            1 -> Unit
            else -> {
                val canvas = target as BackgroundLineCanvas
                // Fraction is set to 0 before advance is called, so each repeat starts from zero.
                canvas.fraction = 0.0f
                canvas.advance(canvas.step)
            }
        }
    }
}
