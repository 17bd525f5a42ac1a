/*
 * One heart-rate reading paired with an unlocked-time value, both required integers.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartRate(
    @Json(name = "heart_rate")
    val heartRate: Int,
    @Json(name = "unlocked_time")
    val unlockedTime: Int,
)
