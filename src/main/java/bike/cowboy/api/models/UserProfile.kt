/*
 * Moshi maps a JSON user-profile payload onto these classes through generated adapters. The nested
 * types hold paired "me" and "other" values for records and stats, plus the bike model shown on
 * the profile. Non-null properties without a default must be present in the JSON, or parsing
 * fails.
 */
package bike.cowboy.api.models

import bike.cowboy.api.models.trips.Badge
import bike.cowboy.api.models.trips.PersonalRecord
import bike.cowboy.api.models.trips.groups.Group
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * createdAt needs a ZonedDateTime adapter registered with Moshi, because Moshi has no built-in
 * adapter for that type.
 */
@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "avatars") val avatars: User.Avatars?,
    @Json(name = "cover_url") val cover: String? = null,
    @Json(name = "biography") val bio: String? = null,
    @Json(name = "facebook_profile_url") val facebookUrl: String? = null,
    @Json(name = "instagram_profile_url") val instagramUrl: String? = null,
    @Json(name = "instagram_username") val instagramUsername: String? = null,
    @Json(name = "country_flag_image_url") val countryFlag: String? = null,
    @Json(name = "bike_model") val bike: Bike?,
    @Json(name = "total_distance") val totalDistance: Double,
    @Json(name = "personal_records") val userRecords: List<UserRecord>,
    @Json(name = "badges") val badges: List<Badge>,
    @Json(name = "groups") val groups: List<Group>,
    @Json(name = "stats") val stats: List<UserStat>,
    @Json(name = "profile_link") val profileLink: String
) {

    /**
     * winnerIsMe is read from the payload, not computed from the two records.
     */
    @JsonClass(generateAdapter = true)
    data class UserRecord(
        @Json(name = "me") val me: PersonalRecord,
        @Json(name = "other") val other: PersonalRecord,
        @Json(name = "winner_is_me") val winnerIsMe: Boolean,
    )

    /**
     * Either side of a stat may be null, so callers must handle a missing value.
     */
    @JsonClass(generateAdapter = true)
    data class UserStat(
        @Json(name = "label") val label: String,
        @Json(name = "me") val me: Float?,
        @Json(name = "other") val other: Float?,
    )

    /**
     * The JSON key "name" fills nickname, and description is required.
     */
    @JsonClass(generateAdapter = true)
    data class Bike(
        @Json(name = "name") val nickname: String? = null,
        @Json(name = "description") val description : String
    )
}
