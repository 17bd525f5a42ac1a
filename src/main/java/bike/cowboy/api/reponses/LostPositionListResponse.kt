package bike.cowboy.api.reponses

import Ej.Json
import Ej.JsonClass

import bike.cowboy.api.models.Position

/**
 * The positions key is required. A missing or null value fails in the adapter.
 */
@JsonClass(generateAdapter = true)
data class LostPositionListResponse(
  @Json(name = "positions") val positions: List<Position>
)
