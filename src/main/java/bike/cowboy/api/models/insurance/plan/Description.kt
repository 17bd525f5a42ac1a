/*
 * Text block attached to a Plan: title, body, a list of included Content entries, purchase text,
 * asterisk note and image URL, all non-null.
 */
package bike.cowboy.api.models.insurance.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "included") val included: List<Content>,
    @Json(name = "purchase_text") val purchase: String,
    @Json(name = "asterisk_note") val note: String,
    @Json(name = "image_url") val imageUrl: String
)
