package tooltip

import android.view.View
import bike.cowboy.coreui.views.bubble.TooltipContainer

/**
 * Sets the container's visibility when run: mode 0 hides it with GONE, and any other mode, such as
 * 1 from TooltipPresenter, shows it.
 */
class VisibilityRunnable(private val container: TooltipContainer, private val mode: Int) : Runnable {
    override fun run() {
        with(container) {
            visibility = when (mode) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
