/*
 * Wraps exactly one required Message, read from the JSON key "message".
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSocketResponse(
    @Json(name = "message") val message: Message
)
