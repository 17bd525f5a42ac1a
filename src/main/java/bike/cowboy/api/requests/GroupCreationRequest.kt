/*
 * Request for creating a group: name and the public flag are required, while description and
 * chat_url may be null.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupCreationRequest(
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "chat_url")
    val chatUrl: String?,
    @Json(name = "public")
    val isPublic: Boolean,
)
