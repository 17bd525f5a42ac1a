package bike.cowboy.api.reponses

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * All three keys are required, and none may be null.
 */
@s_2(generateAdapter = true)
class NicknameResponse(
    @o_2(name = "nicknames") val nicknames: List<String>,
    @o_2(name = "language") val language: String,
    @o_2(name = "color") val color: String,
)
