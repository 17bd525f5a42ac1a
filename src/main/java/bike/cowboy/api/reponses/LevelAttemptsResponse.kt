/*
 * Wraps the required list of challenge levels found under the JSON key "level_attempts".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.connected_ride.ChallengeLevel

@JsonClass(generateAdapter = true)
data class LevelAttemptsResponse(
  @Json(name = "level_attempts") val challenges: List<ChallengeLevel>
)
