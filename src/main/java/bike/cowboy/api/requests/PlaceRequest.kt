/*
 * Describes a place for JSON by a required identifier, with an optional user label and an optional
 * type.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlaceRequest(
    @Json(name = "place_id")
    val placeId: String,

    @Json(name = "user_label")
    val userLabel: String?,

    @Json(name = "type")
    val type: String?
)
