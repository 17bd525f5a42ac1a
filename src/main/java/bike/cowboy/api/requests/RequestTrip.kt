/*
 * Describes one trip keyed by a required integer uid; distance, MAC address, start time and
 * position may each be null or absent when parsed.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class RequestTrip(
    @Json(name = "uid")
    val id: Int,
    @Json(name = "distance")
    val distanceInKm: Float?,
    @Json(name = "mac_address")
    val macAddress: String?,
    @Json(name = "started_at")
    val startedAtDateTime: ZonedDateTime?,
    @Json(name = "position_attributes")
    val position: PositionRequest?
)
