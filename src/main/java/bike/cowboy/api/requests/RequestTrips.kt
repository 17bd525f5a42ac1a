package bike.cowboy.api.requests

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * Both bike and trips are non-null, though trips may be an empty list.
 */
@s_2(generateAdapter = true)
data class RequestTrips(
    @o_2(name = "bike")
    val bike: RequestBike,
    @o_2(name = "trips")
    val trips: List<RequestTrip>
)
