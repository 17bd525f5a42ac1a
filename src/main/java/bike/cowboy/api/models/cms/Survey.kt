/*
 * Holds one survey entry: integer id and score, an optional comment, and a creation time read from
 * the created_at key.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Survey(
    @Json(name = "id") val id: Int,
    @Json(name = "score") val score: Int,
    @Json(name = "comment") val comment: String?,
    @Json(name = "created_at") val createdAt: ZonedDateTime
)
