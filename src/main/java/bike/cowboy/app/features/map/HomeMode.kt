/*
 * Singleton home mode of the map screen: its button layout, a locked camera and the modes it may
 * switch to.
 */
package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.app.R

/** Home mode of the map screen. */
data object HomeMode : UiStateViewModel.UiMode() {
    /**
     * Builds a new ButtonConfig on every read.
     */
    override val buttonConfig: UiStateViewModel.ButtonConfig
        get() = UiStateViewModel.ButtonConfig(
            primaryButton = R.id.button_explore_primary,
            secondaryButton = R.id.button_bike_secondary,
            fab = R.id.fab_map_mode_dashboard,
            sheetTabButton = R.id.tab_explore
        )
    override val isCameraLocked: Boolean = true
    override val isDashboard: Boolean = false
    override val isLiveChallenge: Boolean = false
    /**
     * Blocks any LiveChallengeMode or MilestoneMode target, subtypes included; all other modes,
     * HomeMode itself too, return true.
     */
    override fun canTransitionTo(newMode: UiStateViewModel.UiMode): Boolean = when (newMode) {
        is UiStateViewModel.UiMode.LiveChallengeMode, is UiStateViewModel.UiMode.MilestoneMode -> false
        else -> true
    }

    override fun toString(): String = "HOME"
}
