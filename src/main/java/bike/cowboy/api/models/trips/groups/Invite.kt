package bike.cowboy.api.models.trips.groups

import Ej.Json
import Ej.JsonClass

/**
 * The JSON key "invite_link" is exposed as groupShareUrl, which is non-nullable.
 */
@JsonClass(generateAdapter = true)
data class Invite(
    @Json(name = "invite_link")
    val groupShareUrl: String
)
