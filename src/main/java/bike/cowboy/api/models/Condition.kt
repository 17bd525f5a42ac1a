/*
 * Wraps the dfc_id integer that a JSON condition object carries.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Condition(
  @Json(name = "dfc_id") val dfcId: Int
)
