/*
 * Holds a name and a description, both required strings parsed from JSON by a generated Moshi
 * adapter.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Model(
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
)
