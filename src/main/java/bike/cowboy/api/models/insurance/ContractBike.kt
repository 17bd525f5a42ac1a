/*
 * Pairs a required mac_address string with a serial_number that may be null or missing.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractBike(@Json(name = "mac_address") val macAddress: String, @Json(name = "serial_number") val serialNumber: String?)
