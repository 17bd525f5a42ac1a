/*
 * Plots one metric of a trip on a line chart and marks its maximum with a custom marker.
 * chartDataRenderer and highlightView are lateinit and must be set before showChart. showChart
 * builds point lists for the metrics the response has, keeps the one named by the chart type,
 * styles it and hands it to the chart. updateHighlight then highlights the stored maximum and
 * gives the marker its formatter. The marker fills its text in refreshContent and paints a dot in
 * draw.
 */
package trip.chart

import bike.cowboy.app.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.TextView
import app.trips.analysis.TripAnalysisCallback
import app.trips.analysis.TripAnalysisFactory
import bike.cowboy.app.features.trips.analysis.chart.AnalysisLineChart
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import java.time.ZonedDateTime

class TripChartPresenter(
    val lineChart: AnalysisLineChart,
    val tripStartDateTime: ZonedDateTime,
) {
    private val context = lineChart.context
    /**
     * Highest point of the last shown set, in chart x/y units. It stays null until a non-empty set
     * is shown.
     */
    var highlightEntry: Entry? = null
    lateinit var chartDataRenderer: TripChartData
    lateinit var highlightFormatter: (Highlight) -> String
    internal var xAxisFormatter: TripAnalysisCallback? = null
    internal var yAxisFormatter: TripAnalysisFactory? = null
    lateinit var highlightView: TripChartPresenter.HighlightMarker

    fun showChart(chartType: ChartType) {
        val markerView = chartDataRenderer
        val response = markerView.model
        val durations = markerView.xValues

        val charts = response.charts

        // These names must match ChartType.dataSetName exactly, for example "heart_rate".
        val speedEntries = charts.speed?.let {
            ChartDataSet("speed", TripChartData.toEntries(it, durations))
        }

        val elevationEntries = charts.elevation?.let {
            ChartDataSet("elevation", TripChartData.toEntries(it, durations))
        }

        val powerEntries = charts.riderPower?.let {
            ChartDataSet("power", TripChartData.toEntries(it, durations))
        }

        val hrEntries = charts.heartRate?.let {
            ChartDataSet("heart_rate", TripChartData.toEntries(it, durations))
        }

        val entries = listOfNotNull(speedEntries, elevationEntries, powerEntries, hrEntries)
            .firstOrNull {
                it.name == chartType.dataSetName
            }

        // A missing metric or an unmatched dataSetName returns here, leaving the chart data,
        // highlightEntry and highlightFormatter as they were.
        if (entries == null) return
        // maxByOrNull keeps the first of equal maxima, so for y values [3, 7, 7] the point at
        // index 1 is kept. An empty list leaves the previous highlightEntry in place.
        entries.data.maxByOrNull { it.y }?.let {
            highlightEntry = Entry(it.x, it.y)
        }

        val data = LineDataSet(entries.data.map { Entry(it.x, it.y) }, entries.name).apply {
            setDrawValues(false)
            setDrawCircleHole(false)

            setDrawCircles(false)
            setLineWidth(1.5f)

            setDrawHighlightIndicators(true)
            setColor(ContextHelpers.themeColor(2130968969, context))
            mode = LineDataSet.Mode.CUBIC_BEZIER

            // With the horizontal line off here and the vertical line turned off in
            // updateHighlight, no highlight lines show until setVerticalHighlightEnabled(true) is
            // called.
            setDrawHorizontalHighlightIndicator(false)

            highlightLineWidth = 2f
            highLightColor = ContextHelpers.themeColor(2130968969, context)
        }

        lineChart.data = LineData(data)

        // Assigned before updateHighlight, which reads this lateinit property and would throw if
        // it were still unset.
        highlightFormatter = {
            chartType.formatter(it)
        }
        // No refresh here because invalidate follows the animation call below.
        updateHighlight(false)

        lineChart.animateXY(200, 800, Easing.EaseInOutQuad)
        lineChart.invalidate()
    }

    fun setVerticalHighlightEnabled(enabled: Boolean) {
        (lineChart.data as LineData).dataSets.forEach {
            if (it is LineDataSet) {
                it.setDrawVerticalHighlightIndicator(enabled)
            }
        }
    }

    fun updateHighlight(refresh: Boolean) {
        if (highlightEntry != null) {
            // Data set index 0 is the single set that showChart adds.
            lineChart.highlightValue(
                Highlight(highlightEntry!!.x, highlightEntry!!.y, 0)
            )
        }
        setVerticalHighlightEnabled(false)

        highlightView.maxValue = true
        // The setter invalidates the marker, so it redraws with the new formatter.
        highlightView.valueFormatter = highlightFormatter

        if (refresh) lineChart.invalidate()
    }

    inner class HighlightMarker(context: Context) :
        MarkerView(context, 2131558956) {
        var maxValue: Boolean = true
        var valueFormatter: ((Highlight) -> String)? = null
            set(value) {
                field = value
                invalidate()
            }

        /**
         * The !! makes construction fail at once if the inflated layout lacks text_value.
         */
        private val valueText = findViewById<TextView>(R.id.text_value)!!

        private val strokePaint: Paint = Paint().apply {
            color = ContextHelpers.themeColor(2130968969, context)
            strokeWidth = Conversions.dpToPxFloat(2f)
            style = Paint.Style.STROKE
        }
        private val fillPaint: Paint = Paint().apply {
            color = ContextHelpers.themeColor(2130968970, context)
            style = Paint.Style.FILL
        }

        override fun refreshContent(entry: Entry, highlight: Highlight) {
            // When maxValue is true, the formatted value is inserted into a string resource;
            // otherwise it is shown bare.
            valueText.text = if (maxValue) {
                context.getString(2131953258, valueFormatter?.invoke(highlight))
            } else {
                valueFormatter?.invoke(highlight)
            }

            // Called after the text is set, so the marker is measured with the new content.
            super.refreshContent(entry, highlight)
        }

        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
            // Dot on the highlighted point; the marker itself is centered above it at the top of the chart.
            canvas.drawCircle(posX, posY, 10f, fillPaint)
            // The fill is drawn first and the stroke on top at the same 10 px radius, giving an
            // outlined dot.
            canvas.drawCircle(posX, posY, 10f, strokePaint)

            // Subtracting half the width centres the marker on the point. For example, a 120 px
            // wide marker at posX 300 is drawn from x 240.
            super.draw(canvas, posX - (width / 2), 0f)
        }
    }
}
