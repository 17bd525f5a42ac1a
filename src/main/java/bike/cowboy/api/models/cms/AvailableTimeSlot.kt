/*
 * Describes one time slot by its start and end times and a list of integer technician IDs, read
 * from snake_case JSON.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AvailableTimeSlot(
  @Json(name = "technician_ids")
  val technicianIds: List<Int>,
  @Json(name = "starts_at")
  val startsAt: ZonedDateTime,
  @Json(name = "ends_at")
  val endsAt: ZonedDateTime
)
