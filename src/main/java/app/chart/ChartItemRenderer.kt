/*
 * Pairs a period with one dated chart value and labels it by formatting that value times 1000 as a
 * distance.
 */
package app.chart

import app.format.DistanceFormatter
import app.trips4.Period2
import java.time.ZonedDateTime

data class ChartItemRenderer(
    val period: Period2,
    val chartItem: TripChartEntry
) {
    val label = DistanceFormatter.formatDistance(
        chartItem.value * 1000.0, true, true
    )

    data class TripChartEntry(val dateTime: ZonedDateTime, val value: Float)
}
