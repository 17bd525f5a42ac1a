/*
 * Holds an opponent's required uuid plus an optional nickname and avatar URL read from JSON.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Opponent(
  @Json(name = "uuid") val uuid: String,
  @Json(name = "nickname") val nickname: String?,
  @Json(name = "avatar_url") val avatarUrl: String?,
)
