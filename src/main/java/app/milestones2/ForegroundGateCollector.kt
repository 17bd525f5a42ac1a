package app.milestones2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards milestone progress downstream only while [isFeatureEnabled] returns true.
 */
internal class ForegroundGateCollector(
    private val downstream: FlowCollector<MilestoneProgress?>
) : FlowCollector<MilestoneProgress?> {
    /**
     * While the feature is disabled, values, including null, are dropped rather than buffered.
     */
    override suspend fun emit(value: MilestoneProgress?) {
        if (MilestoneManager.isFeatureEnabled()) {
            downstream.emit(value)
        }
    }
}
