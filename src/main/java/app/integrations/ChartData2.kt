/*
 * Groups optional chart entries with a required trip summary from the handlers package.
 */
package app.integrations

import app.handlers.Summary as TripSummary
import bike.cowboy.api.models.trips.ChartEntry

data class ChartData2(
    val chartEntries: List<ChartEntry>?,
    val summary: TripSummary,
)
