/*
 * Turns a TripBadge into display fields, copying most values once at construction and deriving the
 * icon and color.
 */
package app.badges

import android.graphics.Color
import app.trip.TripBadge
import bike.cowboy.api.models.trips.Badge

class BadgeItem(
    val badge: TripBadge,
    val name: String? = null,
) {
    val sortOrder = badge.id
    val title = badge.name
    val subtitle = badge.description
    val description = badge.summary
    val iconUrl = badge.videoUrl
    val rank = badge.groupId
    /**
     * tinted is true only for badges with an achievement date, and iconUrl, taken from videoUrl,
     * serves as the fallback.
     */
    val icon = BadgeIcon(badge.imageUrl, badge.groupImageUrl, hasIcon(), iconUrl)
    val tripCount = badge.count
    val type: Badge.Type = badge.type

    val color: Int
        get() = try {
            Color.parseColor(badge.backgroundColor)
        } catch (e: Exception) {
            Color.parseColor("#1E1E1E")
        }

    fun hasIcon(): Boolean = badge.achievementDate != null
}
