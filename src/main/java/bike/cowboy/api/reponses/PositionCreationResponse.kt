package bike.cowboy.api.reponses

import Ej.o_2
import Ej.s_2

/**
 * Holds the ids from the "created" key, which is required and non-null.
 */
@s_2(generateAdapter = true)
class PositionCreationResponse(
    @o_2(name = "created") val createdIds: List<Int>,
)
