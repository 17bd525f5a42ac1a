/*
 * Carries a single maintenance date, serialized as the JSON key date.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class BikeMaintenanceRequest(@Json(name = "date") val date: LocalDate)
