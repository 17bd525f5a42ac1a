/*
 * Holds optional min, max and avg integers, any of which may be absent or null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stats(
  @Json(name = "min")
  val min: Int?,
  @Json(name = "max")
  val max: Int?,
  @Json(name = "avg")
  val avg: Int?
)
