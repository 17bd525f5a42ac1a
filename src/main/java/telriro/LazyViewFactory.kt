/*
 * Builds one of two views on demand for StatusOverlayController and returns it untyped, so callers
 * cast the result. Id 0 makes a full-size BatteryPanel that shows content when off, over the pin
 * layout's binding, which forces that layout to be created first; any other id inflates the
 * battery marker layout and wraps it in a NestedLayoutBinding.
 */
package telriro

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyevent.ViewFinder
import app.ui.binding.NestedLayoutBinding
import app.ui.binding.ProgressBinding3
import bike.cowboy.app.R

class LazyViewFactory(
    private val controller: StatusOverlayController,
    private val id: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> BatteryPanel(
                binding = controller.batteryPinLayout.styleSheetBinding,
                compact = false,
                showWhenOff = true,
                fontSize = 18f,
            )
            else -> {
                // Inflated without a parent, so the view is only ever used detached, for example
                // to be drawn to a bitmap.
                val view =
                    controller.fragment.layoutInflater.inflate(R.layout.marker_battery, null, false)
                // missingId ends up naming the first required child not found, and the exception
                // message reports its resource name.
                var missingId = R.id.progress_sheet_layout
                val firstView = ViewFinder.findOptional<android.view.View>(R.id.progress_sheet_layout, view)
                if (firstView != null) {
                    val binding = ProgressBinding3.bind(firstView)
                    if ((ViewFinder.findOptional(R.id.bike_icon, view) as ImageView?) != null) {
                        return NestedLayoutBinding(view as ConstraintLayout, binding)
                    }
                    missingId = R.id.bike_icon
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
