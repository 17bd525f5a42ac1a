/*
 * Holds one page of group members plus whether it is the final page; both fields are required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.groups.GroupMember

@JsonClass(generateAdapter = true)
data class GroupMembersResponse(
  @Json(name = "last_page") val isLastPage: Boolean,
  @Json(name = "members") val members: List<GroupMember>
)
