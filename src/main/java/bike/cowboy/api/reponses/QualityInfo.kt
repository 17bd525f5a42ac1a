/*
 * Holds one pollutant reading with its grade, level, exposure figures, units and route gradient
 * list; every field is non-null, so each JSON key is required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualityInfo(
  @Json(name = "pollutant") val pollutant: String,
  @Json(name = "grade") val grade: String,
  @Json(name = "level") val level: Float,
  @Json(name = "avg_exposure") val avgExposure: Float,
  @Json(name = "total_exposure") val totalExposure: Float,
  @Json(name = "units") val units: String,
  @Json(name = "route_gradient") val gradientLine: List<Gradient>,
)
