/*
 * Holds a Dfc record read from JSON; alertDateTime comes from the timestamp key and is its only
 * nullable field.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Dfc(
  @Json(name = "id") val id: Int,
  @Json(name = "timestamp") val alertDateTime: ZonedDateTime?,
  @Json(name = "created_at") val createdAt: ZonedDateTime,
  @Json(name = "type") val type: String
)
