/*
 * Holds a list of available time slots along with a start and end time, mapped from snake_case
 * JSON keys.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Availability(
  @Json(name = "slots_available")
  val slotsAvailable: List<AvailableTimeSlot>,
  @Json(name = "starts_at")
  val startsAt: ZonedDateTime,
  @Json(name = "ends_at")
  val endsAt: ZonedDateTime
)
