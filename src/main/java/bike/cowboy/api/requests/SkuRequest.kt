/*
 * Request body carrying one required string under the JSON key "code".
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuRequest(
    @Json(name = "code") val code: String,
)
