/*
 * Holds heart-zone time totals keyed by integer, defaulting to empty, plus optional stats.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartZonesResponse(
  @Json(name = "time_spent_in_zones") val zones: Map<Int, Int> = HashMap(),
  @Json(name = "stats") val stats: Stats?,
)
