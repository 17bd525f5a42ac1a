package bike.cowboy.api.requests

import json.Json
import json.JsonClass

/**
 * place_id is required, and both null and absence fail parsing.
 */
@JsonClass(generateAdapter = true)
class HitRequest(
    @Json(name = "place_id")
    val placeId: String,
)
