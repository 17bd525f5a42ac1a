package bike.cowboy.api.requests

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * The adapter writes and matches the key "mac_address" in two places, so keep them in step.
 */
@s_2(generateAdapter = true)
data class RequestActivation(
    @o_2(name = "mac_address")
    val macAddress: String
)
