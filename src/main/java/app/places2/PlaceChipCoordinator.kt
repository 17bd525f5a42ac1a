package app.places2

import app.ui.binding.ChipPairBinding
import app.ui.kit.Coordinator

class PlaceChipCoordinator(val binding: ChipPairBinding) : Coordinator {
	init {
		// This styling is set once per coordinator. bindContent only changes colors, text and
		// icon.
		binding.chip.apply {
			isCheckable = false
			isChipIconVisible = true
			chipStartPadding = io.sentry.vendor.b_2.u(8.0f)
			textStartPadding = io.sentry.vendor.b_2.u(4.0f)
			chipEndPadding = io.sentry.vendor.b_2.u(4.0f)
			chipMinHeight = io.sentry.vendor.b_2.u(40.0f)
			chipIconSize = io.sentry.vendor.b_2.u(16.0f)
		}
	}
}
