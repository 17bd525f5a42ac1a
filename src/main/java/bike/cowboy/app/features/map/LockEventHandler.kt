/*
 * Maps each lock-state change to a screen mode and then records the lock in both the view model's
 * state flow and its lock field. Outside OverviewMode, Unlocked picks MapMode or a default
 * DashboardMode from the show-map preference. Locked, Connecting and LockStateError fall back to
 * HomeMode, and Locking hands the map-mode check to SettingsFlowCollector. In OverviewMode the
 * mode is left alone, but the lock is still recorded.
 */
package bike.cowboy.app.features.map

import androidx.lifecycle.liveData
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue
import app.map.controls.SettingsFlowCollector

class LockEventHandler(private val viewModel: UIStateViewModel) : (LockState) -> Unit {
    override fun invoke(lockState: LockState) {
        val mode = viewModel.mode
        if (mode != OverviewMode) {
            // The preference flow starts eagerly with true, so an unlock that arrives before
            // storage answers opens MapMode.
            if (lockState == Unlocked) {
                viewModel.setMode(
                    if (viewModel.uiStateLive.value) MapMode else UIStateViewModel.UiMode.DashboardMode()
                )
            } else if (lockState != Locked) {
                if (lockState == Connecting || lockState is LockState.LockStateError) {
                    viewModel.setMode(HomeMode)
                } else if (lockState == Connecting) {
                    viewModel.setMode(HomeMode)
                } else if (lockState == Locking) {
                    liveData<Unit>(block = SettingsFlowCollector(viewModel.mode is MapMode))
                }
            } else {
                viewModel.setMode(HomeMode)
            }
        }
        // This runs for every lock state, OverviewMode included, so the flow's lock and the lock
        // field follow the bike even when the mode does not change.
        val updatedState = viewModel.uiState.value.copy(lock = lockState)
        viewModel.uiState.value = updatedState
        viewModel.lock = lockState
    }
}
