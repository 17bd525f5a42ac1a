/*
 * Holds troubleshooting data: a list of Condition items, a banner string and a question id, all
 * required.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Troubleshooting(
    @Json(name = "conditions") val conditions: List<Condition>,
    @Json(name = "banner") val banner: String,
    @Json(name = "question_id") val questionId: Int,
)
