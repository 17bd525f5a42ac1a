package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as s_2

/**
 * All three keys are required, and none may be null.
 */
@s_2(generateAdapter = true)
class NicknameResponse(
    @Json(name = "nicknames") val nicknames: List<String>,
    @Json(name = "language") val language: String,
    @Json(name = "color") val color: String,
)
