/*
 * Request body whose status string is sent under the JSON key "user_status".
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TheftRequest(
    @Json(name = "user_status") val status: String,
)
