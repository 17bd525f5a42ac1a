/*
 * Holds one required integer read from the "dfc_mem_offset" JSON key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DfcOffsetResponse(
  @Json(name = "dfc_mem_offset")
  public val dfcMemOffset: Int,
)
