/*
 * One priced line with a required title and price, both strings; @Keep shields it from code
 * shrinking.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ServiceLine(
  @Json(name = "title") val title: String,
  @Json(name = "price") val price: String,
)
