/*
 * One page of trip history: a last-page flag plus daily summaries keyed by calendar date, both
 * required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.DailySummary

import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class TripsResponse(
    @Json(name = "last_page")
    val isLastPage: Boolean,

    @Json(name = "daily_summaries")
    val dailySummaries: Map<LocalDate, DailySummary>
)
