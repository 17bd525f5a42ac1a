/*
 * Holds three required strings under JSON keys identical to their property names: direction,
 * difference and versus.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Change(
        @Json(name = "direction") val direction: String,
        @Json(name = "difference") val difference: String,
        @Json(name = "versus") val versus: String
)
