/*
 * Holds one gradient stop: JSON "progress" fills stop, which defaults to 0, plus a required grade.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gradient(
    @Json(name = "progress") val stop: Float = 0f,
    @Json(name = "grade") val grade: String,
)
