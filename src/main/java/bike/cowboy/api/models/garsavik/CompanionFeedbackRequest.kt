/*
 * Feedback body with required hero_text and reason and a nullable note. As a plain class,
 * instances compare by identity.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompanionFeedbackRequest(
  @Json(name = "hero_text")
  val hero_text: String,
  @Json(name = "reason")
  val reason: String,
  @Json(name = "note")
  val note: String?
)
