package bike.cowboy.api.models

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * No nullable fields: position must be present in every input.
 */
@s_2(generateAdapter = true)
data class StolenPing(
    @o_2(name = "position")
    val position: Position
)
