/*
 * Models one trip milestone, mapping snake_case JSON keys to properties. Only the leaderboard
 * group id and image URL may be null or missing.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TripMilestone(
  @Json(name = "milestone_id") val id: Int,
  @Json(name = "name") val name: String,
  @Json(name = "category_title") val category: String,
  @Json(name = "summary") val summary: String,
  @Json(name = "description") val description: String,
  @Json(name = "image_url") val imageUrl: String,
  @Json(name = "leaderboards_group_id") val leaderboardsGroupId: Int?,
  @Json(name = "leaderboards_group_image_url") val leaderboardGroupImageUrl: String?,
  @Json(name = "bg_color") val backgroundColor: String,
  @Json(name = "bg_theme") val backgroundTheme: Theme,
) {
  @Keep
  enum class Theme {
    LIGHT, DARK
  }
}
