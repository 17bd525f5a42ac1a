/*
 * Named list of chart points; showChart selects one by its name.
 */
package trip.chart

data class ChartDataSet(
    val name: String,
    val data: List<ChartPoint>,
)
