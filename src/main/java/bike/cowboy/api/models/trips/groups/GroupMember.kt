/*
 * One group member as read from JSON: uuid and nickname are required, while avatar and join time
 * may be null.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class GroupMember(
    @Json(name = "uuid")
    val uid: String,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "avatar_url")
    val avatar: String?,
    @Json(name = "joined_at")
    val joinedDateTime: ZonedDateTime?
)
