/*
 * Request pairing a bike's MAC address and firmware version with a string sent as dfc_data; the
 * nested Bike type has its own generated adapter.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DfcRequest(
    @Json(name = "bike")
    val bike: Bike,
    @Json(name = "dfc_data")
    val base64Dfc: String,
) {
    @JsonClass(generateAdapter = true)
    data class Bike(
        @Json(name = "mac_address")
        val macAddress: String,
        @Json(name = "firmware_version")
        val firmwareVersion: String,
    )
}
