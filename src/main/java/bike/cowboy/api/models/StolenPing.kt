/*
 * Wraps a single required position read from the JSON key position.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StolenPing(
    @Json(name = "position")
    val position: Position
)
