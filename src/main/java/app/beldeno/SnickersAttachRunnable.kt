package app.beldeno

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import bike.cowboy.coreui.views.snickers.BeldenoContainer

/**
 * Fades a snickers layout in once it is laid out in its container, with the same duration and
 * interpolator as its removal.
 */
class SnickersAttachRunnable(
    private val container: BeldenoContainer,
    private val layout: View,
) : Runnable {
    override fun run() {
        if (layout.parent !== container) return
        layout.alpha = 0f
        layout.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }
}
