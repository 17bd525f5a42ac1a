/*
 * Holds two required text values, safety and legal, read from JSON keys of the same names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    @Json(name = "safety") val safety: String,
    @Json(name = "legal") val legal: String
)
