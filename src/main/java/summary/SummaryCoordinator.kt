/*
 * Fades all of a trip summary's content views in or out together. It also decides whether the
 * empty text shows, based on the renderer's distance.
 */
package summary

import android.view.View
import android.view.ViewGroup
import app.ui.binding.TripsSummaryBinding
import app.ui.kit.Coordinator
import io.sentry.util.MiscUtils
import ui.view.rootContext

class SummaryCoordinator(val binding: TripsSummaryBinding) : Coordinator {
    /**
     * Must be set before updateVisibility is called with true, or reading distanceInKm throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renderer: SummaryRenderer

    fun updateVisibility(shouldShow: Boolean) {
        val binding = binding
        val duration =
            binding.rootContext.resources.getInteger(android.R.integer.config_shortAnimTime)
                .toLong()

        // Referenced ids are looked up in the group's parent, and ids with no view there are
        // dropped.
        val children = binding.contentGroup.referencedIds.map {
            (binding.contentGroup.parent as ViewGroup).findViewById<View>(it)
        }.filterNotNull()

        // Every content view uses the platform short animation time.
        children.forEach {
            when (shouldShow) {
                true -> MiscUtils.fadeInView(it).setDuration(duration)
                else -> MiscUtils.fadeOutView(it).setDuration(duration)
            }
        }

        // The empty text only comes in when shown without any distance
        when {
            // For example, showing with 0 km fades the empty text in, while 2.5 km fades it out.
            shouldShow && renderer.distanceInKm > 0 -> MiscUtils.fadeOutView(binding.emptyText)
            shouldShow -> MiscUtils.fadeInView(binding.emptyText)
            else -> MiscUtils.fadeOutView(binding.emptyText)
        }
    }
}
