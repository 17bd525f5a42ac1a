package bike.cowboy.api.requests

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import java.time.ZonedDateTime

/**
 * Only id is required. It is keyed "uid", and distanceInKm is keyed plain "distance".
 */
@s_2(generateAdapter = true)
data class RequestTrip(
    @o_2(name = "uid")
    val id: Int,
    @o_2(name = "distance")
    val distanceInKm: Float?,
    @o_2(name = "mac_address")
    val macAddress: String?,
    @o_2(name = "started_at")
    val startedAtDateTime: ZonedDateTime?,
    @o_2(name = "position_attributes")
    val position: PositionRequest?
)
