/*
 * Describes one selectable chart: its shown texts, the data set it picks and its highlight
 * formatter.
 */
package trip.chart

import com.github.mikephil.charting.highlight.Highlight

class ChartType(
    var label: String,
    var value: String,
    val dataSetName: String,
    val formatter: (Highlight) -> String,
)
