/*
 * Pairs one bike with a list of positions, sent under keys bike and positions.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionsRequest(
    @Json(name = "bike")
    val bike: RequestBike,
    @Json(name = "positions")
    val positions: List<PositionRequest>,
)
