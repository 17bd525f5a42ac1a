/*
 * Singleton overview mode of the map screen: it shares home mode's primary button, offers a
 * back-to-bike secondary button, and refuses more target modes than home or map mode.
 */
package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.app.R

/** Overview mode of the map screen. */
data object OverviewMode : UiStateViewModel.UiMode() {
    override val buttonConfig: UiStateViewModel.ButtonConfig
        get() = UiStateViewModel.ButtonConfig(
            primaryButton = R.id.button_explore_primary,
            secondaryButton = R.id.button_back_to_bike,
            fab = R.id.fab_map_mode_dashboard,
            sheetTabButton = R.id.tab_explore
        )
    override val isCameraLocked: Boolean = true
    override val isDashboard: Boolean = false
    override val isLiveChallenge: Boolean = false
    /**
     * Besides live-challenge and milestone targets, this also blocks DashboardMode; every other
     * target, OverviewMode itself included, returns true.
     */
    override fun canTransitionTo(newMode: UiStateViewModel.UiMode): Boolean = when (newMode) {
        is UiStateViewModel.UiMode.DashboardMode,
        is UiStateViewModel.UiMode.LiveChallengeMode,
        is UiStateViewModel.UiMode.MilestoneMode -> false
        else -> true
    }

    override fun toString(): String = "OVERVIEW"
}
