/*
 * Carries one on/off flag, sent under the JSON key value.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationRequest(
    @Json(name = "value")
    val shouldEnable: Boolean
)
