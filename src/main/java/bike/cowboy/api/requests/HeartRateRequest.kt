/*
 * Wraps a list of HeartRate readings under the JSON key heart_rate_data.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartRateRequest(
    @Json(name = "heart_rate_data")
    val heartRates: List<HeartRate>
)
