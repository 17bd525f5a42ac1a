package app.milestones2

import bike.cowboy.api.reponses.Milestone

/**
 * Represents the value of a milestone and its threshold.
 */
data class MilestoneProgress(
    val milestone: Milestone,
    val currentValue: Int,
    val threshold: Int
) {
    /**
     * Prints "Milestone(" instead of the class name that data classes generate.
     */
    override fun toString(): String =
        "Milestone(milestone=$milestone, currentValue=$currentValue, threshold=$threshold)"
}
