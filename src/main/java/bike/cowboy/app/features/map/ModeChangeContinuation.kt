package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import kotlinx.coroutines.flow.firstOrNull
import app.milestones2.MilestoneManager

/** Side effect: updates the overview flag from the milestone state and the target mode. */
internal class ModeChangeContinuation(
    private val viewModel: UiStateViewModel,
    private val targetMode: UiStateViewModel.UiMode
) {
    suspend fun run() {
        // Check milestone status
        val showOverview = run {
            // Suspends until the flow's first value; an empty flow or a null first value means no
            // milestone.
            val hasMil = MilestoneManager.milestoneFlow.firstOrNull() != null
            MilestoneManager.isFeatureEnabled() && hasMil && targetMode.isDashboard && targetMode !is UiStateViewModel.UiMode.LiveChallengeMode
        }
        viewModel.setOverviewFlag(showOverview)
    }
}
