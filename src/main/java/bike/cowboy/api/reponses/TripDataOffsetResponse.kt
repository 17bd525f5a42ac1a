/*
 * Holds the integer found under trip_mem_offset as offset.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripDataOffsetResponse(
  @Json(name = "trip_mem_offset") val offset: Int,
)
