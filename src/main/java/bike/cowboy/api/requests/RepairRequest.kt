/*
 * Carries one required service type, sent under the key service_type.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepairRequest(
    @Json(name = "service_type")
    val serviceType: String,
)
