/*
 * Moshi model of a GPS fix whose JSON keys "accuracy" and "received_at" map to accuracyHdop and
 * receivedAtInSecs.
 */
package bike.cowboy.business.trips.metadata.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Position(
  @Json(name = "latitude")
  val latitude: Float,
  @Json(name = "longitude")
  val longitude: Float,
  @Json(name = "accuracy")
  val accuracyHdop: Float,
  @Json(name = "received_at")
  val receivedAtInSecs: Long,
)
