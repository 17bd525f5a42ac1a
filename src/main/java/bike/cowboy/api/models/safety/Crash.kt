/*
 * Holds one crash record parsed from JSON by Moshi. The id, start time and timer end are required,
 * while position, type, reaction, end time and the alert flag may be absent or null.
 */
package bike.cowboy.api.models.safety

import bike.cowboy.api.models.Position
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Crash(
  @Json(name = "id") val id: Int,
  @Json(name = "started_at") val startedAt: ZonedDateTime,
  @Json(name = "timer_ends_at") val endsAt: ZonedDateTime,
  @Json(name = "position") val position: Position?,
  @Json(name = "type") val type: String?,
  @Json(name = "reaction") val reaction: String?,
  @Json(name = "ended_at") val endedAt: ZonedDateTime?,
  @Json(name = "will_alert_contacts") val willAlertContacts: Boolean?
)
