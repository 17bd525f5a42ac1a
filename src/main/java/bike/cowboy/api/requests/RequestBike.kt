/*
 * Pairs a firmware version with a MAC address; both are non-null and map to snake_case JSON keys.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBike(
    @Json(name = "firmware_version")
    val firmwareVersion: String,
    @Json(name = "mac_address")
    val macAddress: String
)
