/*
 * Runs the tapped item's onTap callback, then dismisses the tooltip through the container with
 * true when that item's dismissOnTap is set.
 */
package tooltip

import android.view.View
import bike.cowboy.coreui.views.bubble.TooltipContainer

class ClickHandler(
    private val data: TooltipItem, private val container: TooltipContainer, private val tooltip: TooltipItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        data.onTap?.invoke()
        if (data.dismissOnTap) container.dismiss(tooltip, true)
    }
}
