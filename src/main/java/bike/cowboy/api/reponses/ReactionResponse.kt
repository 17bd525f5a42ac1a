/*
 * Holds one reaction: a required symbol and quantity, plus optional text and a viewer_name mapped
 * onto authorName.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ReactionResponse(
  @Json(name = "symbol") val symbol: String,
  @Json(name = "text") val text: String?,
  @Json(name = "viewer_name") val authorName: String?,
  @Json(name = "quantity") val quantity: Int,
)
