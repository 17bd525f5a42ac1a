/*
 * Response body with optional chart entries under "chart_data" and a required summary under
 * "summary".
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.ChartEntry
import bike.cowboy.api.models.trips.Summary

@JsonClass(generateAdapter = true)
data class ChartResponse(
    @Json(name = "chart_data")
    val chartEntries: List<ChartEntry>?,
    @Json(name = "summary")
    val chartSummary: Summary
)
