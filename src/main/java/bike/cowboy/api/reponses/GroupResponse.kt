/*
 * Wraps the single required group found under the JSON key "group".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.groups.Group

@JsonClass(generateAdapter = true)
data class GroupResponse(
  @Json(name = "group") val group: Group
)
