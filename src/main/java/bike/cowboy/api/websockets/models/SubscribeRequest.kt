/*
 * Describes a subscribe message whose command defaults to "subscribe" and whose identifier is
 * required.
 */
package bike.cowboy.api.websockets.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeRequest(
    @Json(name = "command") val command: String = "subscribe",
    @Json(name = "identifier") val identifier: String,
)
