/*
 * Maps a group's JSON object onto Kotlin properties, including creator details, a member count,
 * visibility and ownership flags, chat link fields and two member preview lists.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Competitor

import java.time.ZonedDateTime

/**
 * Non-null properties such as name, creationDate and randomMembers must be present in the JSON, or
 * decoding fails. Nullable ones like description and topMembers may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class Group(
  @Json(name = "id") val id: Int,
  @Json(name = "cowboy_defined") val isCowboyDefined: Boolean,
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String?,
  @Json(name = "created_at") val creationDate: ZonedDateTime,
  @Json(name = "creator_nickname") val creatorNickname: String,
  @Json(name = "creator") val creator: GroupMember?,
  @Json(name = "image_url") val imageUrl: String?,
  @Json(name = "cover_url") val coverUrl: String?,
  @Json(name = "members_count") val memberCount: Int,
  @Json(name = "member") val isMember: Boolean,
  @Json(name = "public") val isPublic: Boolean,
  @Json(name = "top_members") val topMembers: List<Competitor>?,
  @Json(name = "random_members") val randomMembers: List<GroupMember>,

  @Json(name = "country") val isCountry: Boolean,
  @Json(name = "owner") val isOwner: Boolean,
  @Json(name = "chat_url_type") val chatUrlType: String?,
  @Json(name = "chat_url") val chatUrl: String?,
) {
  /**
   * A nested member preview carrying only an avatar URL, which may be null, and a required
   * nickname.
   */
  @JsonClass(generateAdapter = true)
  data class TopMember(
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "nickname") val nickname: String,
  )
}
