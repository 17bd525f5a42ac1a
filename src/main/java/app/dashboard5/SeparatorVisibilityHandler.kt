/*
 * Shows the separator whenever the UI state is unlocked or navigating, and hides it in every other
 * case.
 */
package app.dashboard5

import android.view.View
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.state.LockState.UNLOCKED as Unlocked

internal class SeparatorVisibilityHandler(
    private val dashboard: DashboardController,
) : (UiStateViewModel.UiState) -> Unit {
    override fun invoke(uiState: UiStateViewModel.UiState) {
        dashboard.binding.separatorView.visibility =
            if (uiState.lock == Unlocked || uiState.isNavigating) View.VISIBLE else View.GONE
    }
}
