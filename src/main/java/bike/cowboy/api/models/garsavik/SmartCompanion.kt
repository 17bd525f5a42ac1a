/*
 * Groups an id with lists of tips and cards. All three are required, but the lists may be empty.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCompanion(
  @Json(name = "id")
  val id: Int,
  @Json(name = "tips")
  val tips: List<Tip>,
  @Json(name = "cards")
  val cards: List<Card>
)
