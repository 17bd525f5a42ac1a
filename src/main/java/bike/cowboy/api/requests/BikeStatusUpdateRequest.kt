/*
 * Reports a battery charge level, which may be absent, together with the time it was received.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
class BikeStatusUpdateRequest(
    @Json(name = "battery_state_of_charge")
    val batterySoc: Float?,
    @Json(name = "received_at")
    val dateTime: ZonedDateTime,
)
