/*
 * Pairs an optional note with a required list of Competitor values, decoded from "leaderboard".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.Competitor

@JsonClass(generateAdapter = true)
data class TopRidersResponse(
  @Json(name = "note")
  val note: String?,
  @Json(name = "leaderboard")
  val competitors: List<Competitor>
)
