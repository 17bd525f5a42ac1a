/*
 * Wraps an icon item binding and, on construction, gives its root view 24dp start and end margins.
 */
package app.trips4

import android.view.ViewGroup
import app.ui.binding2.IconItemBinding
import app.ui.kit.Coordinator
import io.sentry.vendor.Conversions

class TripCellHolder(val binding: IconItemBinding) : Coordinator {
    init {
        val root = binding.rootView
        // The cast throws if the root's layout params are not margin params, so the inflated
        // layout must supply them.
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = Conversions.dpToPx(24)
        params.marginEnd = Conversions.dpToPx(24)
        root.layoutParams = params
    }
}
