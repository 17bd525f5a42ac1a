package app.dashboard6

import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Builds the read-only view of the dashboard status held in DashboardConstants.lazyHolder. */
object RaceRenderer : () -> StateFlow<Dashboard?> {
    override fun invoke(): StateFlow<Dashboard?> = DashboardConstants.statusState.asStateFlow()
}
