/*
 * Holds a title, a description and a competitors list that, unlike the other fields, may be null.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.Competitor

@JsonClass(generateAdapter = true)
data class TopRiderHighlight(
    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "competitors")
    val competitors: List<Competitor>?
)
