/*
 * Holds a list of Double data points together with max, min and avg values, each of which may be
 * null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chart(
  @Json(name = "data") val data: List<Double>,
  @Json(name = "max") val max: Double?,
  @Json(name = "min") val min: Double?,
  @Json(name = "avg") val avg: Double?,
)
