package bike.cowboy.api.models.insurance

import Ej.Json
import Ej.JsonClass

/**
 * Only serial_number may be absent or null. mac_address is required.
 */
@JsonClass(generateAdapter = true)
data class ContractBike(@Json(name = "mac_address") val macAddress: String, @Json(name = "serial_number") val serialNumber: String?)
