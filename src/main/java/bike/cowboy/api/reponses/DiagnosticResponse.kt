/*
 * Carries the JSON objects "registers" and "tests" as untyped maps, and both keys are required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DiagnosticResponse(
  @Json(name = "registers")
  public val registers: Map<*, *>,
  @Json(name = "tests")
  public val tests: Map<*, *>,
)
