package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * mac_address is required and non-null, with no default.
 */
@JsonClass(generateAdapter = true)
data class RequestActivation(
    @Json(name = "mac_address")
    val macAddress: String,
)
