/*
 * Describes one entry of an error's details: only error is required, and title and code default to
 * null when their keys are absent.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
public data class ErrorDetails(
  @Json(name = "error")
  public val error: String,
  @Json(name = "value")
  public val value: String?,
  @Json(name = "title")
  public val title: String? = null,
  @Json(name = "code")
  public val code: String? = null,
)
