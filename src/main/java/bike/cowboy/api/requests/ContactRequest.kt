/*
 * Contact details sent to the API; all three values are required and map to snake_case JSON keys.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactRequest(
    @Json(name = "full_name")
    val fullName: String,
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "client_language")
    val language: String,
)
