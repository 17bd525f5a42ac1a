/*
 * Converts an API Badge into the app's TripBadge by passing its fields in constructor order.
 */
package app.trip

import bike.cowboy.api.models.trips.Badge

object BadgeMapper {
    /**
     * A missing count becomes 0, and the leaderboards group image and id fill groupImageUrl and
     * groupId.
     */
    fun fromBadge(badge: Badge) = TripBadge(
        badge.id,
        badge.name,
        badge.count ?: 0,
        badge.type,
        badge.description,
        badge.summary,
        badge.achievementDate,
        badge.videoUrl,
        badge.imageUrl,
        badge.leaderboardsGroupImageUrl,
        badge.leaderboardsGroupId,
        badge.backgroundColor,
        badge.backgroundTheme,
    )
}
