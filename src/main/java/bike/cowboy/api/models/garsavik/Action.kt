package bike.cowboy.api.models.garsavik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A card's call to action: its label, and the link it opens when there is one.
 */
@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "text") val text: String,
    @Json(name = "url") val url: String?
)
