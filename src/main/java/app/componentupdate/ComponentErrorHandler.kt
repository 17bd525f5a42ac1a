/*
 * Error callback for the failed update screen whose behaviour depends on a mode fixed at
 * construction. It returns whether it handled the error.
 */
package app.componentupdate

import android.widget.TextView
import bike.cowboy.app.R
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import dfu.DfuException

class ComponentErrorHandler(
    private val fragment: ComponentUpdateFailedFragment,
    private val mode: Int
) : (Throwable) -> Boolean {

    /**
     * Mode 0 passes every throwable to the activity's updatable and still reports it unhandled.
     * Any other mode handles only DfuException.
     */
    override fun invoke(e: Throwable): Boolean = when (mode) {
        0 -> {
            val updatable = (fragment.requireActivity() as ComponentUpdateActivity)
                .updatable
            updatable.onError()
            false
        }

        else -> {
            if (e is DfuException) {
                val textView: TextView = fragment.binding.titleTextView
                // For code 4, type 2 and description "crc", the argument becomes "4(type:2) crc".
                textView.text = fragment.getString(R.string.oliver_update_error,
                    "${e.code}(type:${e.type}) ${e.description}")
                true
            } else false

        }
    }
}
