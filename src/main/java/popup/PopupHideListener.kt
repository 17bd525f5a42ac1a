/*
 * Completes a popup hide: when the animation ends, the popup view is removed and the container is
 * collapsed; other callbacks do nothing.
 */
package popup

import android.animation.Animator
import android.view.View
import bike.cowboy.coreui.views.popup.PopupContainer

class PopupHideListener(private val container: PopupContainer) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        container.popupView?.let { container.removeView(it) }
        container.visibility = View.GONE
        // Dropping the reference means the next show starts with no stale view.
        container.popupView = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
