/*
 * Response listing events, each with an identifier, a start distance and a type, plus an optional
 * end distance, description and image link.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectedResponse(
    @Json(name = "events")
    val events: List<Event>
) {
    /**
     * Nested event entry in which endDistance, description and imageUrl are nullable, while uuid,
     * startDistance and type are declared non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Event(
        @Json(name = "uuid")
        val uuid: String,
        @Json(name = "start_distance")
        val startDistance: Int,
        @Json(name = "end_distance")
        val endDistance: Int?,
        @Json(name = "type")
        val type: String,
        @Json(name = "description")
        val description: String?,
        @Json(name = "image_url")
        val imageUrl: String?,
    )
}
