package bike.cowboy.api.reponses

import Ej.o_2
import Ej.s_2

/**
 * As a data class, equality compares both passkey and sku.
 */
@s_2(generateAdapter = true)
data class PasskeyResponse(
    @o_2(name = "passkey") val passkey: String,
    @o_2(name = "sku") val sku: Sku,
)
