/*
 * Envelope whose required data key holds the User object.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.User

@JsonClass(generateAdapter = true)
data class UserResponse(
  @Json(name = "data")
  val data: User,
)
