/*
 * Adapts a nullable renderer collector: each progress value is wrapped in a renderer, and null is
 * passed on as null.
 */
package app.milestone

import kotlinx.coroutines.flow.FlowCollector
import app.milestones2.MilestoneProgress

class NullableMilestoneCollector(
    val downstream: FlowCollector<MilestoneRenderer?>
) : FlowCollector<MilestoneProgress?> {

    override suspend fun emit(value: MilestoneProgress?) {
        downstream.emit(value?.let {
            MilestoneRenderer(it)
        })
    }
}
