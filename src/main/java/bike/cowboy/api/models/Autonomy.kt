/*
 * Range figure for one ride mode, read from "ride_mode" and "full_battery_range", both required.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Autonomy(
    @Json(name = "ride_mode") val rideMode: String,
    @Json(name = "full_battery_range") val fullBatteryRange: Float
)
