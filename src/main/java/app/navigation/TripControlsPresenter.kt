/*
 * Binds the dashboard's end-trip and settings buttons to ButtonClickListener modes 0 and 1, and
 * exposes the lock view model, lock button and callbacks that the listener reads.
 */
package app.navigation

import app.autounlock.LockButtonPresenter
import app.cybenia.PairingViewModel
import bike.cowboy.app.databinding.DashboardButtonsBinding

class TripControlsPresenter(
    val binding: DashboardButtonsBinding,
    val lockViewModel: PairingViewModel,
    val lockButton: LockButtonPresenter,
    val endTripCallback: () -> Any,
    val settingsCallback: () -> Any
) {
    init {
        binding.endTripButton.setOnClickListener(ButtonClickListener(this, 0))
        val flightButton = binding.settingsButton
        flightButton.setOnClickListener(ButtonClickListener(this, 1))
    }
}
