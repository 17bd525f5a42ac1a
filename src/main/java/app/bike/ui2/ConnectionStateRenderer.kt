/*
 * Applies each UiState to the dashboard binding. It asks for the header to be shown only in free
 * ride while unlocked and the footer only while navigating, and hides the auth overlay once
 * unlocked. When the state's mode differs from the fragment's cached mapUiState, it runs the
 * mode's motion transitions and stores the new mode. It then sets the metric icon that fits that
 * mode.
 */
package app.bike.ui2

import androidx.core.view.isGone
import app.common.util.setHideBehaviorShown
import logging.Logger2
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue
import io.sentry.util.ContextHelpers
import talmetra.BooleanChoice
import ui.view.getRootContext
import ui.view.tintDrawable

class ConnectionStateRenderer(private val fragment: DashboardFragment) : (UiStateViewModel.UiState) -> Unit {
    override fun invoke(c: UiStateViewModel.UiState) {
        // Resolves a theme attribute id to a color against the binding's root context. It supplies
        // the tint for the non-dashboard icons below.
        fun Int.resAttrToColor(): Int {
            return ContextHelpers.themeColor(this, fragment.binding.getRootContext())
        }
        Logger2.log(c.toString(), "Connected")

        fragment.binding.apply {
            val isFreeRide = !c.isNavigating
            header.root.setHideBehaviorShown(
                isFreeRide && c.lock == Unlocked,
                true
            )
            footer.root.setHideBehaviorShown(
                c.isNavigating,
                true
            )

            content.authOverlay.isGone = c.lock == Unlocked
            val mode = c.mode
            // Transitions run only when the mode changes. fragment.mapUiState is written last, so
            // a repeated state with the same mode skips this block.
            if (mode != fragment.mapUiState) {
                val buttonConfig = mode.buttonConfig
                val actionConfig = mode.buttonConfig
                val iconConfig = mode.buttonConfig

                content.actions.root.transitionToState(actionConfig.fab)
                buttonConfig.primaryButton?.let { content.root.transitionToState(it) }
                content.iconLabel.transitionToState(iconConfig.sheetTabButton)
                fragment.mapUiState = mode
            }
            val colorPrimary = 2130968877.resAttrToColor()

                val icon = when (mode) {
                    is UiStateViewModel.UiMode.DashboardMode -> {
                        val context = fragment.binding.getRootContext()
                        val enabled = fragment.rideHistoryViewModel.sharingEnabled.value?.tryGetData()?.enabled.isTrue()
                      // Four icons cover the two flags, checked in this order: navigating and
                      // sharing, navigating only, sharing only, or neither.
                      ContextHelpers.drawable(if(c.isNavigating && enabled) 2131231147 else if(c.isNavigating) 2131231146 else if(enabled) 2131231148 else 2131231145,
                            context
                        )
                    }
                    is UiStateViewModel.UiMode.MilestoneMode, is UiStateViewModel.UiMode.LiveChallengeMode -> {
                        // Milestone and live challenge modes share one icon tinted with the
                        // primary color. Any other non-dashboard mode gets a second icon with the
                        // same tint.
                        val drawable = ContextHelpers.drawable(2131231058, fragment.binding.getRootContext())
                        drawable.tintDrawable(colorPrimary)
                        drawable
                    }
                    else -> {
                        val drawable = ContextHelpers.drawable(2131231155, fragment.binding.getRootContext())
                        drawable.tintDrawable(colorPrimary)
                        drawable
                    }
                }
            content.metricIcon.setImageDrawable(icon)
        }
    }
}
