package app.solneZo

import androidx.core.view.isVisible
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel

/**
 * Follows the map's UI state: the live challenge screen shows only while the map is in a live
 * challenge mode (playing or result).
 */
internal class MapStateObserver(private val fragment: SolneZoFragment) : (UiStateViewModel.UiState) -> Unit {

    override fun invoke(state: UiStateViewModel.UiState) {
        fragment.view?.isVisible = state.mode.isLiveChallenge
    }
}
