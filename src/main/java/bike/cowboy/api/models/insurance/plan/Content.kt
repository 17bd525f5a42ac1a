/*
 * Holds one titled text entry, a required title and description string.
 */
package bike.cowboy.api.models.insurance.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
)
