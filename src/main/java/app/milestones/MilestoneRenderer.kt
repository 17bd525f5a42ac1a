/*
 * Wraps a trip milestone and builds its tinted badge icon once, at construction, from the
 * milestone's two image URLs.
 */
package app.milestones

import app.badges.BadgeIcon
import bike.cowboy.api.reponses.TripMilestone

class MilestoneRenderer(
    val tripMilestone: TripMilestone
) {
    val imageState = BadgeIcon(
        lightUrl = tripMilestone.imageUrl,
        darkUrl = tripMilestone.leaderboardGroupImageUrl,
        tinted = true
    )
}
