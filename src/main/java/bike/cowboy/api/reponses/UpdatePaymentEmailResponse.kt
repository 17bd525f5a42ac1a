/*
 * Reply to a payment email update, carrying the required email string.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePaymentEmailResponse(
    @Json(name = "email")
    val email: String
)
