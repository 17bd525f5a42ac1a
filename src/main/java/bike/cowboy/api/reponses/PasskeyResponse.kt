/*
 * Pairs a passkey string with its Sku; the adapter requires both keys.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasskeyResponse(
    @Json(name = "passkey") val passkey: String,
    @Json(name = "sku") val sku: Sku,
)
