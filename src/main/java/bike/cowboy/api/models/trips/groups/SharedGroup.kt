/*
 * Pairs an Inviter with a Group; Moshi reads and writes it through SharedGroupJsonAdapter.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedGroup(
        @Json(name = "inviter") val inviter: Inviter,
        @Json(name = "group") val group: Group
)
