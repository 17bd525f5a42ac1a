/*
 * Holds the required string under JSON key "invite_link" as groupShareUrl.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Invite(
    @Json(name = "invite_link")
    val groupShareUrl: String
)
