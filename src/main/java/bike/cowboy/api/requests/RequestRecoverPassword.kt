/*
 * Holds an email and a redirect URL, both required, under the keys "email" and "redirect_url".
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestRecoverPassword(
    @Json(name = "email")
    val email: String,
    @Json(name = "redirect_url")
    val redirectUrl: String
)
