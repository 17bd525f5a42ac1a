/*
 * Carries the non-null list of Challenge values read from the JSON key challenges.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.connected_ride.Challenge

@JsonClass(generateAdapter = true)
data class ChallengesResponse(
  @Json(name = "challenges") val challenges: List<Challenge>,
)
