/*
 * Singleton map mode of the map screen, the same as home mode except for its primary and secondary
 * buttons and its name.
 */
package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.app.R

/** Map mode of the map screen. */
data object MapMode : UiStateViewModel.UiMode() {
    override val buttonConfig: UiStateViewModel.ButtonConfig
        get() = UiStateViewModel.ButtonConfig(
            primaryButton = R.id.button_map_primary,
            secondaryButton = R.id.button_map_secondary,
            fab = R.id.fab_map_mode_dashboard,
            sheetTabButton = R.id.tab_explore
        )
    override val isCameraLocked: Boolean = true
    /**
     * Because this is false, ModeChangeContinuation always sets the overview flag to false when
     * this is its target mode.
     */
    override val isDashboard: Boolean = false
    override val isLiveChallenge: Boolean = false
    /**
     * Refuses live-challenge and milestone targets, subtypes included.
     */
    override fun canTransitionTo(newMode: UiStateViewModel.UiMode): Boolean = when (newMode) {
        is UiStateViewModel.UiMode.LiveChallengeMode, is UiStateViewModel.UiMode.MilestoneMode -> false
        else -> true
    }

    override fun toString(): String = "MAP"
}
