package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * The property is token, but the key is "push_token" in both directions.
 */
@s_2(generateAdapter = true)
data class RequestToken(
    @Json(name = "push_token")
    val token: String
)
