package bike.cowboy.api.reponses

import moshi.Json
import moshi.JsonClass

/**
 * The JSON key "code" is required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class Sku(
  @Json(name = "code")
  val code: String
)
