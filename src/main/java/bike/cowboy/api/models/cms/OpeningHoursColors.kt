package bike.cowboy.api.models.cms

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * Colours are kept as raw strings, and no format is checked.
 */
@s_2(generateAdapter = true)
data class OpeningHoursColors(
    @o_2(name = "open")
    val openColor: String,

    @o_2(name = "closed")
    val closedColor: String,

    @o_2(name = "closes_soon")
    val closesSoonColor: String
)
