/*
 * Holds the list of places returned under the JSON key results.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.Place

@JsonClass(generateAdapter = true)
data class SearchPlacesResponse(
  @Json(name = "results")
  val results: List<Place>,
)
