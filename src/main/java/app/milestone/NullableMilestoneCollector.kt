package app.milestone

import app.milestones2.MilestoneProgress

class NullableMilestoneCollector(
    val downstream: Ll.k_2<MilestoneRenderer?>
) : Ll.k_2<MilestoneProgress?> {

    /**
     * A null progress is forwarded as null instead of being dropped.
     */
    override suspend fun emit(value: MilestoneProgress?) {
        downstream.emit(value?.let {
            MilestoneRenderer(it)
        })
    }
}
