package bike.cowboy.api.reponses

import Ej.Json
import Ej.JsonClass

import bike.cowboy.api.models.User

/**
 * The user sits under a required data key rather than at the top level.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
  @Json(name = "data")
  val data: User,
)
