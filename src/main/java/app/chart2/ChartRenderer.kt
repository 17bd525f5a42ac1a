/*
 * Bundles a summary renderer, an optional chart item list and nullable summary items.
 */
package app.chart2

import app.chart.ChartItemRenderer
import app.trips4.SummaryItemRenderer
import summary.SummaryRenderer

data class ChartRenderer(
    val summary: SummaryRenderer,
    val chartItems: List<ChartItemRenderer>?,
    val summaryItems: List<SummaryItemRenderer?>,
)
