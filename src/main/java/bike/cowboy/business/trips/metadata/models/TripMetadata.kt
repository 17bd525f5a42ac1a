/*
 * Moshi model tying a trip and user to a bike MAC address, with an optional start date and
 * position. The ZonedDateTime field needs an adapter registered on the Moshi instance.
 */
package bike.cowboy.business.trips.metadata.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@Keep
@JsonClass(generateAdapter = true)
data class TripMetadata(
  @Json(name = "userId")
  val userId: Int,
  @Json(name = "tripId")
  val tripId: Int,
  @Json(name = "startDate")
  val startDate: ZonedDateTime?,
  @Json(name = "macAddress")
  val macAddress: String,
  @Json(name = "location")
  val startLocation: Position?
)
