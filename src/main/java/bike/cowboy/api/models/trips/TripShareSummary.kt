/*
 * Holds trip share reaction data from the JSON keys "top_reaction" and "reactions"; either field
 * may be null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.reponses.ReactionResponse

@JsonClass(generateAdapter = true)
data class TripShareSummary(
  @Json(name = "top_reaction") val topReaction: ReactionResponse?,
  @Json(name = "reactions") val reactions: List<ReactionResponse>?,
)
