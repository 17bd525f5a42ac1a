/*
 * Article read from the JSON keys "id" and "title", both required.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "id") val intercomId: Int,
    @Json(name = "title") val title: String
)
