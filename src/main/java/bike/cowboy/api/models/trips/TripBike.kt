/*
 * Describes the bike a trip was ridden on: an optional nickname plus a required model and sku.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.Model
import bike.cowboy.api.models.Sku

@JsonClass(generateAdapter = true)
data class TripBike(
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "model") val model: Model,
    @Json(name = "sku") val sku: Sku
)
