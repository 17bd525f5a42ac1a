/*
 * Models an error body in which code and message are required, and uid and details, a map from
 * names to ErrorDetails lists, may be null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Error(
  @Json(name = "code")
  public val code: String,
  @Json(name = "uid")
  public val uid: Int?,
  @Json(name = "message")
  public val message: String,
  @Json(name = "details")
  public val details: Map<String, List<ErrorDetails>>?,
) {
  /**
   * Empty companion, which lets extensions be declared on Error.Companion.
   */
  public companion object
}
