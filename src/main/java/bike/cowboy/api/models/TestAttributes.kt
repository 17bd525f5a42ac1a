/*
 * Holds one test result parsed from JSON; name, status, value and type are required, and units,
 * min_value, max_value, register and device default to null when absent.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestAttributes(
    @Json(name = "name") val name: String,
    @Json(name = "status") val status: String,
    @Json(name = "units") val units: String? = null,
    @Json(name = "value") val value: String,
    @Json(name = "min_value") val minValue: String? = null,
    @Json(name = "max_value") val maxValue: String? = null,
    @Json(name = "register") val register: Int? = null,
    @Json(name = "device") val device: Int? = null,
    @Json(name = "type") val type: String,
)
