/*
 * A title with its list of link strings, both required in JSON.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
  @Json(name = "links") val links: List<String>,
  @Json(name = "title") val title: String,
)
