/*
 * Models a milestone read from JSON, with nested progress messages and an achievement. Its metric
 * string resolves to a MilestoneType, which selects a threshold. That threshold widens the range
 * below startValue in which a progress value counts as teasing or current.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class Milestone(
  @Json(name = "id") val id: Int,
  @Json(name = "name") val name: String,
  @Json(name = "leaderboards_group_id") val leaderboardsGroupId: Int?,
  @Json(name = "leaderboards_group_image_url") val leaderboardsGroupImageUrl: String?,
  @Json(name = "metric") val metric: String,
  @Json(name = "start_value") val startValue: Int,
  @Json(name = "target_value") val targetValue: Int,
  @Json(name = "messages") val messages: List<Message>,
  @Json(name = "image_url") val imageUrl: String,
  @Json(name = "video_url") val videoUrl: String?,
  @Json(name = "achievement") val achievement: Achievement
) {
  @Keep
  @JsonClass(generateAdapter = true)
  data class Message(
    @Json(name = "title") val title: String,
    @Json(name = "start_value") val startValue: Double,
    @Json(name = "end_value") val endValue: Double
  )

  @Keep
  @JsonClass(generateAdapter = true)
  data class Achievement(
    @Json(name = "title") val title: String,
    @Json(name = "duration_seconds") val duration: Int
  )

  /**
   * Falls back to 3, 100 or 60, depending on type, when configuration or its relevant start value
   * is null.
   */
  fun getThreshold(configuration: Configuration?) =
      when (type()) {
        MilestoneType.CALORIES -> configuration?.calories?.start ?: 3
        MilestoneType.METERS_TRAVELLED -> configuration?.distance?.start ?: 100
        MilestoneType.MINUTES_RIDDEN -> configuration?.movingTime?.start ?: 60
      }

  fun type(): MilestoneType {
    // Throws NoSuchElementException when no MilestoneType value equals metric, so getThreshold fails
    // too.
    return MilestoneType.entries.first { it.value == metric }
  }

  fun isCurrent(currentValue: Int, threshold: Int): Boolean {
    // Example: startValue 500, threshold 100 and targetValue 1000 accept current values from 400
    // through 1000, both ends inclusive.
    val includeTeasing = startValue - threshold
    return currentValue <= targetValue && includeTeasing <= currentValue
  }

  fun isFinished(currentValue: Int): Boolean = currentValue >= targetValue
  /**
   * Inclusive window from startValue minus threshold up to startValue, so 400 to 500 with the
   * numbers above, which also lies inside the isCurrent range.
   */
  fun isTeasing(currentValue: Int, threshold: Int): Boolean {
    return currentValue <= startValue && startValue - threshold <= currentValue
  }
}
