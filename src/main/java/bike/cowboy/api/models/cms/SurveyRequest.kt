/*
 * Request body with a required integer score and an optional comment, written under those exact
 * key names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyRequest(
    @Json(name = "score") val score: Int,
    @Json(name = "comment") val comment: String?
)
