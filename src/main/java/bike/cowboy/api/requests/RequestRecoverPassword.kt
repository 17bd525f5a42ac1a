package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * Both fields are required; redirectUrl is sent under "redirect_url", not its property name.
 */
@s_2(generateAdapter = true)
data class RequestRecoverPassword(
    @Json(name = "email")
    val email: String,
    @Json(name = "redirect_url")
    val redirectUrl: String
)
