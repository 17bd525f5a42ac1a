/*
 * Holds the list of positions read from the "positions" key of a JSON object.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.Position

@JsonClass(generateAdapter = true)
data class LostPositionListResponse(
  @Json(name = "positions") val positions: List<Position>
)
