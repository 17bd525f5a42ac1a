/*
 * Holds created ids, a map from each id that was not created to string-keyed lists of strings, and
 * an integer offset.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripCreationResponse(
  @Json(name = "created")
  val createdIds: List<Long>,
  @Json(name = "not_created")
  val notCreatedIds: Map<Long, Map<String, List<String>>>,
  @Json(name = "trip_mem_offset")
  val offset: Int
)
