/*
 * Carries the non-null list of bike models read from the JSON key models.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.BikeModel

@JsonClass(generateAdapter = true)
data class BikeModelsResponse(
  @Json(name = "models") val models: List<BikeModel>,
)
