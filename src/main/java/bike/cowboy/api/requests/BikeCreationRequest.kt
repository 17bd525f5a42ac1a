/*
 * Bike creation request body whose seven fields are all required and non-null, including a nested
 * SkuRequest; controller version is a String here, unlike the Int in AdminBikeUpdateRequest.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeCreationRequest(
    @Json(name = "mac_address") val macAddress: String,
    @Json(name = "passkey") val passkey: String,
    @Json(name = "password") val password: String,
    @Json(name = "firmware_version") val firmwareVersion: String,
    @Json(name = "hardware_version") val hardwareVersion: String,
    @Json(name = "controller_version") val controllerVersion: String,
    @Json(name = "sku_attributes") val sku: SkuRequest
)
