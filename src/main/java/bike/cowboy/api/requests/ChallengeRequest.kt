/*
 * Holds one challenge result for a trip as a JSON body. @Json maps each property to a snake_case
 * key, the two ZonedDateTime fields need an adapter for that type registered with Moshi, and
 * metadata nests an optional ChallengeAttributes object.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import bike.cowboy.api.models.connected_ride.Challenge

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
@Keep
data class ChallengeRequest(
    @Json(name = "trip_uid") val tripUid: Int,
    @Json(name = "challenge_type") val challengeType: Challenge.Type,
    @Json(name = "result") val result: String,
    @Json(name = "level") val level: Int?,
    @Json(name = "completion_percentage") val completionPercentage: Int?,
    @Json(name = "start_unlocked_time") val startUnlockedTime: Int,
    @Json(name = "end_unlocked_time") val endUnlockedTime: Int,
    @Json(name = "started_at") val startedAt: ZonedDateTime,
    @Json(name = "ended_at") val endedAt: ZonedDateTime,
    @Json(name = "metadata") val challengeAttributes: ChallengeAttributes?
)
