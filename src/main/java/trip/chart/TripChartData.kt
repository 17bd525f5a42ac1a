/*
 * Wraps a trip charts response, exposing durations as x values, positions as map coordinates,
 * distances as axis labels, and the per-metric charts. toEntries turns one chart into plot points
 * against those x values.
 */
package trip.chart

import app.core2.AppHolder
import bike.cowboy.api.reponses.Chart
import bike.cowboy.api.reponses.Charts
import bike.cowboy.api.reponses.TripChartsResponse
import com.google.android.gms.maps.model.LatLng as MapPosition

class TripChartData(
    val model: TripChartsResponse,
) {
    val xValues: List<Int?> = model.durations
    val points: List<MapPosition?> = model.positions.map {
        it?.let {
            // The first and last coordinates become latitude and longitude. A null position stays
            // null, so indices still match the durations.
            MapPosition(it.first(), it.last())
        }
    }
    val axisLabels: List<Int?> = model.distances
    val charts: Charts = model.charts

    fun formatDistance() = "${charts.heartRate?.avg?.toInt()} " + AppHolder.context.getString(2131952471)

    companion object {
        // Pairs each x value with the chart value at the same index, skipping missing values.
        fun toEntries(data: Chart, xValues: List<Int?>) =
            ArrayList<ChartPoint>(xValues.mapIndexed { index, it -> ChartPoint(it?.toFloat() ?: return@mapIndexed null, data.data[index]?.toFloat() ?: return@mapIndexed null) }.filterNotNull())
    }
}
