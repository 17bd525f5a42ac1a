package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * mac_address is required and non-null, with no default. The adapter writes and matches the key
 * "mac_address" in two places, so keep them in step.
 */
@JsonClass(generateAdapter = true)
data class RequestActivation(
    @Json(name = "mac_address")
    val macAddress: String,
)
