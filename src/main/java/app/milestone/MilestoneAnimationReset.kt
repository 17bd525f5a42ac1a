/*
 * Restores the dashboard after a milestone animation: it clears the animator's current renderer,
 * returns the floating button to full scale and no rotation, and asks the UI state view model for
 * the speed dashboard mode.
 */
package app.milestone

import mapui.MilestoneStyle as ActionKind
import mapui.DashboardStyle as OverlayKind
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel

/**
 * Resets the animation and UI back to default.
 */
class MilestoneAnimationReset(val owner: MilestoneAnimator) : () -> Unit {

    override fun invoke() {
        owner.currentRenderer = null
        with(owner.binding) {
            fab.scaleX = 1F
            fab.scaleY = 1F
            fab.rotation = 0F
            val mode = UiStateViewModel.UiMode.DashboardMode(OverlayKind.SPEED)
            // The second argument is true only when the current mode equals the achievement
            // milestone mode.
            owner.uiStateViewModel.requestMode(mode, owner.uiStateViewModel.mode == UiStateViewModel.UiMode.MilestoneMode(ActionKind.ACHIEVEMENT))

        }
    }
}
