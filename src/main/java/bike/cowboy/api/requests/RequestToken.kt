package bike.cowboy.api.requests

import Ej.o_2
import Ej.s_2

/**
 * The property is token, but the key is "push_token" in both directions.
 */
@s_2(generateAdapter = true)
data class RequestToken(
    @o_2(name = "push_token")
    val token: String
)
