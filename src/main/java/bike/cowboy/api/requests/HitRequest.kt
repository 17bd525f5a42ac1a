package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * place_id is required, and both null and absence fail parsing.
 */
@JsonClass(generateAdapter = true)
class HitRequest(
    @Json(name = "place_id")
    val placeId: String,
)
