package actions

import android.view.View
import app.beldeno.BannerData
import bike.cowboy.coreui.views.snickers.BeldenoContainer

/**
 * Ends a snickers' exit animation: its view leaves the container, then the container's listeners
 * hear that it was dismissed and removed, in that order. [kind] tells the callers apart.
 */
class SnickerEndAction(
    @Suppress("unused") private val kind: Int,
    private val container: BeldenoContainer,
    private val view: View,
    private val snickers: BannerData,
    private val success: Boolean,
) : Runnable {
    override fun run() {
        container.removeView(view)
        container.onDismissedListener?.invoke(success, snickers)
        container.onRemovedListener?.invoke(snickers)
    }
}
