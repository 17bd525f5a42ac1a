/*
 * Holds a milestone item's binding and a badge binder for its badge view, with 4 dp of horizontal
 * padding converted to pixels.
 */
package app.milestones

import badge.BadgeBinder
import bike.cowboy.app.databinding.MilestoneItemBinding
import app.ui.kit.Coordinator
import io.sentry.vendor.Conversions

class MilestoneCoordinator(
    val binding: MilestoneItemBinding
) : Coordinator {

    val badge = BadgeBinder(
        badge = binding.missingId5,
        isPaused = false,
        horizontalPadding = Conversions.dpToPx(4),
        isIntensityAlive = false
    )

}
