/*
 * Holds one required "code" string; the annotation lets Moshi find SkuJsonAdapter.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sku(
  @Json(name = "code")
  val code: String
)
