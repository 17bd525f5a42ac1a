/*
 * Holds a user's profile, with nested types that set a "me" value beside an "other" value for
 * records and stats.
 */
package app.integrations

import app.trip.PersonalRecord2
import groups.Group2
import app.trip.TripBadge
import java.time.ZonedDateTime

/**
 * stats may be null while personalRecords, badges and groups are non-null lists; the three social
 * fields default to null.
 */
data class UserProfile3(
    val uuid: String,
    val nickname: String?,
    val createdAt: ZonedDateTime,
    val bike: Bike2?,
    val avatars: Avatars?,
    val cover: String?,
    val bio: String?,
    val countryFlag: String?,
    val totalDistance: Double,
    val personalRecords: List<UserRecord>,
    val badges: List<TripBadge>,
    val groups: List<Group2>,
    val stats: List<UserStat>?,
    val isPersonalProfile: Boolean,
    val facebookUrl: String? = null,
    val instagramUrl: String? = null,
    val instagramUsername: String? = null,
    val profileLink: String,
) {

    /**
     * Only description is required; nickname defaults to null.
     */
    data class Bike2(
        val nickname: String? = null,
        val description: String,
    )

    /**
     * Pairs two PersonalRecord2 values with a winner flag.
     */
    data class UserRecord(
        val me: PersonalRecord2,
        val other: PersonalRecord2,
        val winner: Boolean,
    )

    /**
     * Either side of the comparison may be null.
     */
    data class UserStat(
        val label: String,
        val me: Float?,
        val other: Float?,
    )
}
