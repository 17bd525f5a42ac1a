/*
 * Styles a place chip once, when the coordinator is built: the chip is made non-checkable with its
 * icon shown, and its paddings, minimum height and icon size are set through dpToPxFloat.
 */
package app.places2

import app.ui.binding.ChipPairBinding
import app.ui.kit.Coordinator

class PlaceChipCoordinator(val binding: ChipPairBinding) : Coordinator {
	init {
		binding.chip.apply {
			isCheckable = false
			isChipIconVisible = true
			chipStartPadding = io.sentry.vendor.Conversions.dpToPxFloat(8.0f)
			textStartPadding = io.sentry.vendor.Conversions.dpToPxFloat(4.0f)
			chipEndPadding = io.sentry.vendor.Conversions.dpToPxFloat(4.0f)
			chipMinHeight = io.sentry.vendor.Conversions.dpToPxFloat(40.0f)
			chipIconSize = io.sentry.vendor.Conversions.dpToPxFloat(16.0f)
		}
	}
}
