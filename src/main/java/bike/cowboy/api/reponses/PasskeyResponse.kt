package bike.cowboy.api.reponses

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * As a data class, equality compares both passkey and sku.
 */
@s_2(generateAdapter = true)
data class PasskeyResponse(
    @o_2(name = "passkey") val passkey: String,
    @o_2(name = "sku") val sku: Sku,
)
