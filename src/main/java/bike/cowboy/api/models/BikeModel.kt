/*
 * Describes a bike model as read from JSON: its name, its description and its list of Sku entries.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeModel constructor(
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
  @Json(name = "skus") val skus : List<Sku>
)
