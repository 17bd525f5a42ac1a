/*
 * Pairs the integer from number with the ordinal string, kept exactly as received.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rank(
    @Json(name = "number")
    val rank: Int,

    @Json(name = "ordinal")
    val ordinalBuilder: String
)
