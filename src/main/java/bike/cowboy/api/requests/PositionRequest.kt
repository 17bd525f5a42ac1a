/*
 * Holds one position report for JSON: coordinates and accuracy as floats, a Long receipt time, and
 * an optional trip id sent as trip_uid.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionRequest(
    @Json(name = "trip_uid")
    val tripId: Int?,

    @Json(name = "latitude")
    val latitude: Float,

    @Json(name = "longitude")
    val longitude: Float,

    @Json(name = "accuracy")
    val accuracyHdop: Float,

    @Json(name = "received_at")
    val receivedAt: Long
)
