/*
 * Carries the string sent under JSON key image, exposed as imageUrl.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareBadgeResponse(
  @Json(name = "image") val imageUrl: String,
)
