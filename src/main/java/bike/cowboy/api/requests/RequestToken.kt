/*
 * Wraps one required push token, held as token but keyed "push_token" in JSON.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestToken(
    @Json(name = "push_token")
    val token: String
)
