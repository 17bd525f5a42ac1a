/*
 * Holds three optional integers under snake_case JSON names; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ChallengeAttributes(
    @Json(name = "opponent_race_id") val raceUid: Int?,
    @Json(name = "total_time_in_seconds") val totalTimeInSeconds: Int?,
    @Json(name = "pause_time_in_seconds") val pauseTimeInSeconds: Int?
)
