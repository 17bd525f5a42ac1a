package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * Holds the ids from the "created" key, which is required and non-null.
 */
@s_2(generateAdapter = true)
class PositionCreationResponse(
    @Json(name = "created") val createdIds: List<Int>,
)
