package app.milestones2

import kotlinx.coroutines.flow.Flow

/**
 * The progress toward the next milestone, as [MilestoneManager.currentProgress] gives it.
 */
class MilestoneProgressFlow(private val source: Flow<MilestoneProgress>) : Flow<MilestoneProgress> by source
