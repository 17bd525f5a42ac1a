/*
 * Holds one tip read from JSON: five required strings and an optional icon, each bound to its
 * snake_case JSON key.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tip(
    @Json(name = "code") val code: String,
    @Json(name = "text") val text: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "icon_text") val iconText: String,
    @Json(name = "card_type") val cardType: String,
    @Json(name = "show_if") val showIf: String
)
