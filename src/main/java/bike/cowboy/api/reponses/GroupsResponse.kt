/*
 * Wraps the required list of groups under the JSON key "groups".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.groups.Group

@JsonClass(generateAdapter = true)
data class GroupsResponse(
  @Json(name = "groups") val groups: List<Group>
)
