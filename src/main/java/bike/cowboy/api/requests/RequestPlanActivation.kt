/*
 * Carries a single required activation code, read and written under the "activation_code" key.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPlanActivation(
    @Json(name = "activation_code")
    val activationCode: String
)
