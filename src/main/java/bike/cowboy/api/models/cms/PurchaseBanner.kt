/*
 * Holds a banner's title, description and link, all required non-null strings in JSON.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseBanner(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "link") val link: String
)
