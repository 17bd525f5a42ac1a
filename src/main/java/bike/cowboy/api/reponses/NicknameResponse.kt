/*
 * Holds a list of nicknames plus language and color strings, each mapped from its JSON key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NicknameResponse(
    @Json(name = "nicknames") val nicknames: List<String>,
    @Json(name = "language") val language: String,
    @Json(name = "color") val color: String,
)
