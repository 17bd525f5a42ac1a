package bike.cowboy.api.requests

import Ej.o_2
import Ej.s_2

/**
 * Sent under "activation_code", the same string the adapter matches and writes.
 */
@s_2(generateAdapter = true)
data class RequestPlanActivation(
    @o_2(name = "activation_code")
    val activationCode: String
)
