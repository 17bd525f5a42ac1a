/*
 * When a popup's show animation ends, schedules its automatic hide three seconds later through a
 * fresh DismissRunnable kept on the container.
 */
package popup

import android.animation.Animator
import android.view.View
import bike.cowboy.coreui.views.popup.PopupContainer
import kotlin.jvm.internal.Ref

class PopupShowListener(
    private val container: PopupContainer,
    private val autoDismiss: Boolean,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Cancels any pending dismissal first, so an earlier timer cannot hide this popup early.
        container.removeCallbacks(container.dismissRunnable)
        val holder = Ref.ObjectRef<View?>().apply { element = container }
        // autoDismiss becomes the animate flag passed to hide.
        container.dismissRunnable = DismissRunnable(holder, container, autoDismiss)
        container.postDelayed(container.dismissRunnable, 3000)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
