/*
 * Sets a status label's text and its background tint from the request's status ordinal. The text
 * and the tint are chosen by two separate when blocks, so any regrouping of ordinals must be made
 * in both.
 */
package app.care.servicerequest

import bike.cowboy.app.R
import android.content.res.ColorStateList
import app.ui.binding.TextPairBinding2
import ui.view.getRootContext

class ServiceRequestStatusBinder(val binding: TextPairBinding2) {

    fun bind(renderer: ServiceRequestRenderer) {
        // Grouped by the declaration order of the status values.
        binding.firstText.setText(
            when (renderer.request.status.ordinal) {
                0, 1, 3, 4 -> R.string.service_request_status_blue
                2, 5, 6 -> R.string.service_request_status_green
                7, 8, 9 -> R.string.service_request_status_red
                // Ordinals 12 and above, and any not listed, get the default label.
                10, 11 -> R.string.service_request_status_grey
                else -> R.string.service_request_status_default
            }
        )
        // Theme attributes are resolved against the binding root's context.
        val context = binding.getRootContext()
        binding.firstText.backgroundTintList = ColorStateList.valueOf(
            io.sentry.util.ContextHelpers.themeColor(
                when (renderer.request.status.ordinal) {
                    0, 1, 3, 4 -> R.attr.backgroundLight
                    2, 5, 6 -> R.attr.backgroundGreen
                    // Ordinals 7 to 9 get the red label but fall through to the same tint as
                    // unmatched ordinals.
                    10, 11 -> R.attr.backgroundHighlight
                    else -> R.attr.backgroundSystemMedium
                },
                context
            )
        )
    }
}
