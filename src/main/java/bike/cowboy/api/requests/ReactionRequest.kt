/*
 * Holds an optional reaction and type; either one left out stays null.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReactionRequest(
    @Json(name = "reaction")
    val reaction: String? = null,
    @Json(name = "type") val type: String? = null,
)
