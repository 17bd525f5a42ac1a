package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * No nullable fields: position must be present in every input.
 */
@s_2(generateAdapter = true)
data class StolenPing(
    @Json(name = "position")
    val position: Position
)
