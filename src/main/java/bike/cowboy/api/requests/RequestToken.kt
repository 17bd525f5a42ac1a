package bike.cowboy.api.requests

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * The property is token, but the key is "push_token" in both directions.
 */
@s_2(generateAdapter = true)
data class RequestToken(
    @o_2(name = "push_token")
    val token: String
)
