/*
 * Listens to UI state changes and, while the view model's mode is HomeMode, removes every hotspot
 * marker and circle from the map.
 */
package app.selveno

import androidx.lifecycle.Observer
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel

class ClearOnModeObserver(val owner: HotspotAlertController) :
    Observer<UiStateViewModel.UiState> {
    override fun onChanged(
        it: UiStateViewModel.UiState
    ) {
        // The emitted state is ignored, and only the view model's current mode decides.
        if (HomeMode == owner.uiViewModel.mode) {
            owner.overlayManager.clear()
        }
    }
}
