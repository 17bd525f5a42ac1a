package bike.cowboy.api.requests

import Ej.Json
import Ej.JsonClass

/**
 * service_type has no default, so it must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class RepairRequest(
    @Json(name = "service_type")
    val serviceType: String,
)
