package bike.cowboy.api.models

import moshi.Json
import moshi.JsonClass

/**
 * The Json names are the wire keys that BikeModelJsonAdapter reads and writes.
 */
@JsonClass(generateAdapter = true)
data class BikeModel constructor(
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
  @Json(name = "skus") val skus : List<Sku>
)
