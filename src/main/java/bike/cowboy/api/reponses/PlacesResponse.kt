/*
 * Holds optional home and work places plus required lists from the saved and history keys.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.Place

@JsonClass(generateAdapter = true)
data class PlacesResponse(
    @Json(name = "home") val home: Place?,
    @Json(name = "work") val work: Place?,
    @Json(name = "saved") val savedList: List<Place>,
    @Json(name = "history") val historyList: List<Place>,
)
