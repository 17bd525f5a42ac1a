package bike.cowboy.api.requests

import Ej.Json
import Ej.JsonClass

/**
 * mac_address is required and non-null, with no default.
 */
@JsonClass(generateAdapter = true)
data class RequestActivation(
    @Json(name = "mac_address")
    val macAddress: String,
)
