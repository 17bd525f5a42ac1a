/*
 * Carries one required integer read from the JSON key "average_bpm_30_days".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatResponse(
  @Json(name = "average_bpm_30_days")
  val averageBpmLast30Days: Int
)
