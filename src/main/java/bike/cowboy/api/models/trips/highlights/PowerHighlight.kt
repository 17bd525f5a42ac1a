/*
 * Holds a highlight's title with motor and user power as integer watts, read from motor_power and
 * user_power.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PowerHighlight(
    @Json(name = "title")
    val title: String,

    @Json(name = "motor_power")
    val motorPowerInWatts: Int,

    @Json(name = "user_power")
    val humanPowerInWatts: Int
)
