/*
 * Turns a milestone's progress into display data: a text for the amount still missing and a badge
 * icon. The text format depends on the milestone type.
 */
package app.milestone

import app.badges.BadgeIcon
import app.core2.AppHolder
import app.format.DistanceFormatter
import app.milestones2.MilestoneProgress

/**
 * Only milestone takes part in data-class equality, so the distinctUntilChanged calls in
 * MilestonesViewModel drop a renderer whose progress equals the one before it.
 */
data class MilestoneRenderer(
    val milestone: MilestoneProgress
) {
    fun getProgressText(): String {
        // Amount left to reach the target: a target of 100 with a current value of 40 gives 60.
        val value = milestone.milestone.targetValue - milestone.currentValue
        // Branches follow the declaration order of the milestone types
        return when (milestone.milestone.type().ordinal) {
            0 -> AppHolder.context.getString(
                    2131952482,
                    value
            )
            // Type ordinal 1 treats the remaining value as a distance.
            1 -> DistanceFormatter.formatDistance(value.toDouble(), true, true, false, false)
            // Type ordinal 2 chooses a plural form by the value and also passes the value as the
            // format argument.
            2 -> AppHolder.context.resources.getQuantityString(
                    2131820592,
                    value,
                    value
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The badge icon is built once, when the renderer is created, from the milestone's image URL
     * and its leaderboards group image URL.
     */
    val imageData = BadgeIcon(milestone.milestone.imageUrl, milestone.milestone.leaderboardsGroupImageUrl, true)
}
