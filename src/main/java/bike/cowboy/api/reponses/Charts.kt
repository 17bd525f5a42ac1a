/*
 * Groups four optional Chart values, read from the JSON keys "vehicle_speed", "elevation",
 * "user_power" and "heart_rate_data".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Charts(
    @Json(name = "vehicle_speed")
    val speed: Chart?,
    @Json(name = "elevation")
    val elevation: Chart?,
    @Json(name = "user_power")
    val riderPower: Chart?,
    @Json(name = "heart_rate_data")
    val heartRate: Chart?
)
