package app.milestone

import app.milestones2.MilestoneProgress

class MilestoneMappingCollector(
    val downstream: Ll.k_2<MilestoneRenderer>
) : Ll.k_2<MilestoneProgress> {

    /**
     * Maps each progress to exactly one renderer and forwards them in order.
     */
    override suspend fun emit(value: MilestoneProgress) {
        downstream.emit(MilestoneRenderer(value))
    }
}
