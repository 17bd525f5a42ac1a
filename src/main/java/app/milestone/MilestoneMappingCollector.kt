/*
 * Adapts a renderer collector so it can collect milestone progress, wrapping each value in a new
 * MilestoneRenderer.
 */
package app.milestone

import kotlinx.coroutines.flow.FlowCollector
import app.milestones2.MilestoneProgress

class MilestoneMappingCollector(
    val downstream: FlowCollector<MilestoneRenderer>
) : FlowCollector<MilestoneProgress> {

    override suspend fun emit(value: MilestoneProgress) {
        downstream.emit(MilestoneRenderer(value))
    }
}
