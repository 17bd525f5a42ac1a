/*
 * Holds a review's rating and tagline, both required strings stored under the same JSON key names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "rating")
    val rating: String,
    @Json(name = "tagline")
    val tagline: String
)
