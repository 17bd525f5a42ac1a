/*
 * Battery details in which all five fields are nullable and default to null. Any subset of the
 * snake_case keys may therefore be absent or null in the JSON.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatteryAttributes(
    @Json(name = "serial_number") val serialNumber: String? = null,
    @Json(name = "hardware_version") val hardwareVersion: Int? = null,
    @Json(name = "firmware_version") val firmwareVersion: Int? = null,
    @Json(name = "bootloader_version") val bootloaderVersion: Int? = null,
    @Json(name = "full_charge_capacity") val fullChargeCapacity: Int? = null
)
