/*
 * Applies view visibility changes at animation boundaries, selected by listenerId: 0 makes the
 * view visible at the end, 2 sets it to GONE at the end, and 1 makes it visible at the start. Any
 * other id keeps the adapter's default behaviour.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class VisibilityAnimatorListener(
    val view: View?,
    private val listenerId: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(anim: Animator) {
        when (listenerId) {
            0 -> view?.visibility = View.VISIBLE
            2 -> {
                super.onAnimationEnd(anim)
                // Ids 1 and 2 require a non-null view or !! throws, whereas id 0 tolerates null.
                view!!.visibility = View.GONE
            }
            else -> super.onAnimationEnd(anim)
        }
    }

    override fun onAnimationStart(anim: Animator) {
        when (listenerId) {
            1 -> {
                // This call reaches this class's own onAnimationEnd, which for id 1 falls through
                // to the adapter's default.
                onAnimationEnd(anim)
                view!!.visibility = View.VISIBLE
            }
            else -> super.onAnimationStart(anim)
        }
    }
}
