package bike.cowboy.api.requests

import json.Json
import json.JsonClass

/**
 * Login request.
 */
@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
)
