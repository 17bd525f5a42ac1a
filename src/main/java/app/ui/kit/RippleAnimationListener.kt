/*
 * Ties a ripple animation's lifecycle to the view's listeners and visibility. A cancel sets
 * cancelledMark and reports the cancel. The end calls the ended listener only while cancelledCheck
 * is false, then resets the ripple and hides the view. A start clears cancelledReset, resets the
 * ripple and shows the view.
 */
package app.ui.kit

import android.animation.Animator
import bike.cowboy.coreui.views.RippleLockButtonView
import kotlin.jvm.internal.Ref

class RippleAnimationListener(
    val cancelledCheck: Ref.BooleanRef,
    val view: RippleLockButtonView,
    val cancelledMark: Ref.BooleanRef,
    markView: RippleLockButtonView,
    val cancelledReset: Ref.BooleanRef,
    resetView: RippleLockButtonView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        cancelledMark.element = true
        view.onAnimCancelledListener?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        // The Animator calls onAnimationEnd after onAnimationCancel too, so this check keeps a
        // cancelled run from also reporting an end when the two refs are the same.
        if (!cancelledCheck.element) {
            view.onAnimEndedListener?.invoke()
        }
        RippleLockButtonView.resetRipple(view)
        // 4 is View.INVISIBLE, so the view keeps its layout space.
        view.visibility = 4
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        cancelledReset.element = false
        RippleLockButtonView.resetRipple(view)
        view.visibility = 0
    }
}
