/*
 * Holds one card: type, priority, title and payload are required, while subtitle, background,
 * content and action may be null.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.json.JSONObject

/**
 * Only backgroundUrl has a Kotlin name that differs from its JSON key, background_url.
 */
@JsonClass(generateAdapter = true)
data class Card(
  @Json(name = "type")
  val type: String,
  @Json(name = "priority")
  val priority: Int,
  @Json(name = "title")
  val title: String,
  @Json(name = "subtitle")
  val subtitle: String?,
  @Json(name = "background_url")
  val backgroundUrl: String?,
  @Json(name = "content")
  val content: String?,
  @Json(name = "action")
  val action: Action?,
  @Json(name = "payload")
  val payload: JSONObject
)
