/*
 * Request body with one required string sent under the JSON key "code".
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StravaRequest(
    @Json(name = "code") val code: String,
)
