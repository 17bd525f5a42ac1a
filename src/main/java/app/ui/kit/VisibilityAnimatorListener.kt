/*
 * Shows the view when an animation starts and sets it to GONE (8) when the animation ends or is
 * cancelled, so the view stops taking layout space.
 */
package app.ui.kit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener(val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = 8
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = 8
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = 0
    }
}
