package bike.cowboy.api.reponses

import Ej.Json
import Ej.JsonClass

/**
 * Only the email key is read, and it must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class UpdatePaymentEmailResponse(
    @Json(name = "email")
    val email: String
)
