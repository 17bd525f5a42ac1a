/*
 * Holds a group id plus an optional description and chat URL, serialized under id, description and
 * chat_url.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupUpdateRequest(

    @Json(name = "id")
    val groupId: Int,

    @Json(name = "description")
    val description: String?,

    @Json(name = "chat_url")
    val chatUrl: String?,
)
