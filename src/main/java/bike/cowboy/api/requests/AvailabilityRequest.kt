/*
 * Request body holding one required, non-null email address.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityRequest(
    @Json(name = "email") val email: String
)
