package app.dashboard2

import app.milestone.MilestonesViewModel
import app.milestone.RideMilestoneSettingJob
import ui.view.liveDataWithContext

/**
 * The milestones view model's callbacks; kind picks one.
 * 0: a tap on the milestones tile turns the ride milestones setting over, returning the save's
 *    state as live data.
 * 1: a bike state event forgets the milestone last notified, so the next ride notifies it again.
 */
class ViewModelLambda(private val viewModel: MilestonesViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val setting = value as MilestoneSettingState
            liveDataWithContext { RideMilestoneSettingJob(!setting.enabled).run() }
        }
        else -> {
            viewModel.cachedValue = null
            Unit
        }
    }
}
