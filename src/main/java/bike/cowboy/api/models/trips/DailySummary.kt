/*
 * Pairs the daily_summary object with the trips list; both are required JSON keys.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailySummary(
    @Json(name = "daily_summary") val summary: Summary,
    @Json(name = "trips") val trips: List<Trip>,
)
