/*
 * Groups two lists of nullable integers (durations and distances), a list of double lists for
 * positions, and a Charts object, all of them required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripChartsResponse(
  @Json(name = "durations")
  val durations: List<Int?>,
  @Json(name = "distances")
  val distances: List<Int?>,
  @Json(name = "positions")
  val positions: List<List<Double>>,
  @Json(name = "charts")
  val charts: Charts
)
