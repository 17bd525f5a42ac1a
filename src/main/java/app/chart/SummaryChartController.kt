/*
 * Runs a summary bar chart and the summary panel above it. The init block styles the chart and
 * wires up a marker, a value-selection listener, fling forwarding and a custom touch listener that
 * shares one Handler with two posted runnables. bindSummary stores the bars and their period, then
 * rebuilds x labels, limit lines, the dataset, the y range and the summary texts. resetChart and
 * ChartMarker.refreshContent read the stored entries and timeRange, so both depend on the bars
 * passed to the latest bindSummary. onStateChanged greys out the summary while loading.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.R
import bike.cowboy.app.features.activities.chart.BarCharRounded
import bike.cowboy.coreui.State
import app.ui.binding.ChartPanelBinding
import app.ui.binding.TripsSummaryBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.textview.MaterialTextView
import app.core2.AppHolder
import app.dispatch2.SwitchRunnable
import app.format.DateStyle
import app.format.DateTimeText
import format.formatDistanceWithDefaults
import io.sentry.k_2
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import java.time.DayOfWeek
import java.time.Month
import java.time.ZonedDateTime
import si.ConfigHolder as SwitchListener
import app.ui.kit.Coordinator
import app.state.StateObserver
import fonts.FontLoader.load as loadFont
import styling.spannedDistance
import summary.SummaryCoordinator
import summary.SummaryRenderer
import app.trips4.Period2
import ui.view.getRootContext

class SummaryChartController(
    private val binding: ChartPanelBinding
) : Coordinator, StateObserver {

    val chartView by lazy { binding.chartView }
    val viewModel by lazy { SummaryCoordinator(binding.summary) }
    val context = chartView.context
    /**
     * Kept from the last bindSummary: resetChart uses them to redraw limit lines, and the marker
     * uses entries to find a bar by x index. timeRange is MONTH until the first bind.
     */
    private var entries: List<ChartItemRenderer> = emptyList()
    private var timeRange: Period2 = Period2.MONTH

    // Notified of horizontal flings on the chart: -1 for a fling to the right, +1 for a fling to the left
    var swipeListener: ((Int) -> Unit)? = null

    companion object {
        /**
         * Index of the single dataset that bindSummary creates.
         */
        const val DEFAULT_INDEX = 0
    }

    init {
        with(chartView) {
            // Leaves room above the bars, where ChartMarker always draws at 32dp from the top.
            extraTopOffset = 110f
            highlightValues(null)
            setScaleEnabled(false)
            setDrawValueAboveBar(false)
            // Taps do not highlight bars; selection comes only through the touch-listener path.
            setHighlightPerTapEnabled(false)
            marker = ChartMarker(context)
            // right y-axis
            axisRight.apply {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawZeroLine(false)
                setDrawGridLines(false)
                textColor = ContextHelpers.themeColor(R.attr.colorTextGray, context)
                typeface = loadFont(R.font.barlow_medium, context)
            }

            // runnables posted by the touch listener while a finger is down
            val longPressHandler = Handler()
            // The same handler goes to the touch listener, which posts longPress and removes both
            // runnables when a touch ends.
            val dismiss = SwitchRunnable(9, this@SummaryChartController, this)
            val longPress = SwitchRunnable(10, longPressHandler, dismiss)

            setOnChartValueSelectedListener(SwitchListener(this@SummaryChartController, 29))

            // horizontal flings are forwarded to swipeListener
            onChartGestureListener = ChartGestureListener(this@SummaryChartController)

            // Passing the library's own touch matrix keeps the custom listener moving the same
            // viewport as the default one would.
            val matrixTouch: Matrix = viewPortHandler.matrixTouch
            onTouchListener = ChartTouchListener2(
                this,
                longPressHandler,
                longPress,
                dismiss,
                this@SummaryChartController,
                matrixTouch
            )

            setNoDataText(null)
            description = null
            // Drag starts disabled, and the touch listener turns it off again each time a finger
            // lifts.
            isDragEnabled = false
            legend.isEnabled = false
            axisLeft.isEnabled = false
            isHighlightPerDragEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindSummary(
        today: ZonedDateTime,
        summary: SummaryRenderer,
        viewState: List<ChartItemRenderer>
    ) {
        entries = viewState
        // The first bar's period drives the whole chart; an empty list falls back to MONTH.
        timeRange = viewState.firstOrNull()?.period ?: Period2.MONTH
        val period = timeRange

        with(chartView.xAxis) {
            setAvoidFirstLastClipping(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLimitLinesBehindData(true)
        }
        // Old lines are removed first, otherwise repeated binds would stack duplicate lines.
        chartView.xAxis.removeAllLimitLines()
        addLimitLines(viewState, period)

        with(chartView.xAxis) {
            setCenterAxisLabels(false)
            // One label per bar, each formatted by AxisLabelFormatter in mode 0.
            labelCount = entries.size
            valueFormatter = AxisLabelFormatter(viewState, 0)
            axisLineColor = ContextHelpers.themeColor(R.attr.colorForegroundSilver, context)
            textColor = ContextHelpers.themeColor(R.attr.colorBodyText, context)
            position = XAxis.XAxisPosition.BOTTOM
            yOffset = Conversions.dpToPxFloat(2f)
            typeface = loadFont(R.font.barlow_medium, context)
        }

        // Y scale & data
        if (viewState.isNotEmpty()) {
            val highestValue = viewState.maxOf { it.chartItem.value }
            // The y minimum is set 2% of the highest value below zero, so zero bars still show a
            // sliver. A highest value of 50 gives a minimum of -1.
            val negativeValue = -(highestValue * 2 / 100)

            chartView.axisLeft.axisMinimum = negativeValue
            chartView.axisRight.axisMinimum = negativeValue

            // A bar's x position equals its list index, which the formatter and the marker use to
            // look it up.
            val values = entries.mapIndexed { index, bar ->
                BarEntry(index.toFloat(), bar.chartItem.value)
            }

            val set = BarDataSet(values, context.getString(app.ui.R.string.entry_chart_title))
            set.setDrawValues(false)
            set.highLightColor = ContextHelpers.themeColor(R.attr.colorBarSelected, context)
            set.highLightAlpha = 255

            set.color = ContextHelpers.themeColor(R.attr.colorBarSelected, context)
            chartView.data = BarData(set)

            // Month view has more bars, so each takes 0.7 of its slot instead of 0.9.
            val dynamicWidth = when (period) {
                Period2.MONTH -> 0.7f
                else -> 0.9f
            }
            chartView.data.barWidth = dynamicWidth

            // maximum rounded up to the next multiple of 10, or 10 when everything is zero
            val roundedMax = entries.maxOf { it.chartItem.value }.let { maxValue ->
                if (maxValue == 0f) 10f
                else {
                    // Worked values: 23.4 has remainder 3.4 and becomes 30, while 40 stays 40.
                    val remainder = maxValue % 10f
                    if (remainder == 0f) maxValue else maxValue + (10f - remainder)
                }
            }

            (binding.yAxisLabels.maxLabel as MaterialTextView).text =
                formatDistanceWithDefaults(meters = roundedMax * 1000.0, bold = true, place = false)

            // The label above formats roundedMax times 1000 as metres, so bar values are read as
            // kilometres. Both axes share this maximum so the top of the chart matches that label.
            chartView.axisLeft.axisMaximum = roundedMax
            chartView.axisRight.axisMaximum = roundedMax
        } else {
            // With no bars the chart data is cleared, so resetChart later finds no dataset to
            // recolour.
            chartView.clear()
        }

        // summary UI
        viewModel.renderer = summary
        // This local binding is the summary panel's and shadows the controller's chart binding.
        val binding: TripsSummaryBinding = viewModel.binding

        // Negative distances are clamped to 0 before formatting.
        binding.distanceTextView.text = spannedDistance(
            formatDistanceWithDefaults(
                meters = summary.distanceInKm.coerceAtLeast(0f) * 1000.0,
                dotZero = false
            )
        )

        // The ALL period shows a "from" text with the first date. Other periods pass lastDate
        // minus one second, so an end lying exactly on a boundary is shown as the moment before
        // it.
        binding.periodTextView.text = when (summary.period) {
            Period2.ALL -> {
                AppHolder.context.getString(
                    R.string.trip_from,
                    DateTimeText.formatDate(summary.firstDate, DateStyle.DATE_RELATIVE)
                )
            }
            else -> k_2.i(
                summary.period,
                summary.firstDate,
                summary.lastDate.minusSeconds(1)
            )
        }

        // The empty emoji shows only when the distance is exactly 0 and the summary is not a
        // placeholder.
        binding.emptyEmojiTextView.visibility = if (
            summary.distanceInKm != 0f || summary.isPlaceholder) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The animation runs 200 ms along x and 800 ms along y.
        chartView.animateXY(200, 800, Easing.EaseInOutQuad)
    }

    /**
     * Returns to the unselected state after a touch ends. Without chart data from an earlier
     * non-empty bindSummary, the bar colour is left as is.
     */
    fun resetChart() {
        viewModel.updateVisibility(true)
        val color = ContextHelpers.themeColor(R.attr.colorBarSelected, context)
        val dataSet = chartView.data?.dataSets?.getOrNull(DEFAULT_INDEX) as? BarDataSet
        dataSet?.color = color
        chartView.highlightValues(null)
        // Limit lines are rebuilt from the stored entries and timeRange, the same way bindSummary
        // builds them.
        chartView.xAxis.removeAllLimitLines()
        addLimitLines(entries, timeRange)
    }

    /**
     * An inner class, so refreshContent can read the controller's current entries.
     */
    inner class ChartMarker(context: Context) :
        MarkerView(
            context,
            R.layout.component_chart_view
        ) {
        /**
         * Screen width minus 32dp, used as the right edge when placing the marker; it differs from
         * the local contentWidth in getOffsetForDrawingAtPoint, which is the marker's own width.
         */
        private val contentWidth =
            context.resources.displayMetrics.widthPixels - Conversions.dpToPx(32)
        private val dateView = findViewById<TextView>(app.ui.R.id.ct3)!!
        private val valueView = findViewById<TextView>(app.ui.R.id.ct1)!!

        /**
         * posY is ignored: the marker always sits 32dp from the top and only follows the bar
         * horizontally.
         */
        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
            val offset = getOffsetForDrawingAtPoint(posX, posY)
            val saveId = canvas.save()
            canvas.translate(posX + offset.x, Conversions.dpToPxFloat(32f))
            draw(canvas)
            canvas.restoreToCount(saveId)
        }

        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val offset = offset
            val contentWidth = width.toFloat()
            val rightPosition = this@ChartMarker.contentWidth.toFloat()
            // Example at 3 px per dp with a 1080 px screen and a 300 px marker: the right edge is
            // 984. posX above 834 right-aligns with an offset of -252. posX below 150 left-aligns
            // with an offset of -48. Anything between is centred with an offset of -150.
            when {
                posX > rightPosition - contentWidth / 2 -> {
                    dateView.gravity = Gravity.END
                    valueView.gravity = Gravity.END
                    offset.x = -contentWidth + Conversions.dpToPx(16)
                }
                posX < contentWidth / 2 -> {
                    offset.x = Conversions.dpToPxFloat(-16f)
                    dateView.gravity = Gravity.START
                    valueView.gravity = Gravity.START
                }
                else -> {
                    offset.x = -(contentWidth / 2f)
                    dateView.gravity = Gravity.CENTER
                    valueView.gravity = Gravity.CENTER
                }
            }
            return offset
        }

        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry, highlight: Highlight) {
            // e.x is the bar index set in bindSummary, so entries must still match the data
            // currently shown.
            val data = entries[e.x.toInt()]
            // Year bars show month and year; every other period shows a relative date.
            val dateString = if (data.period == Period2.YEAR)
               DateTimeText.monthYear(data.chartItem.dateTime)
            else
                DateTimeText.formatDate(data.chartItem.dateTime, DateStyle.DATE_RELATIVE)
            dateView.text = dateString
            valueView.text = data.label
            // The base call comes after the texts are set, so the marker is measured with its new
            // content.
            super.refreshContent(e, highlight)
        }
    }

    /**
     * Adds a limit line half a step before each bar. For week and month periods only the
     * bars falling on a Monday get one. Lines are dashed, except the January line in year view.
     */
    private fun addLimitLines(entries: List<ChartItemRenderer>, period: Period2) {
        with(chartView) {
            entries.forEachIndexed { index, _ ->
                val date = entries[index].chartItem.dateTime
                val showLine = when (period) {
                    Period2.WEEK, Period2.MONTH -> date.dayOfWeek == DayOfWeek.MONDAY
                    else -> true
                }
                if (showLine) {
                    // Putting the line at index - 0.5 places it in the gap before the bar.
                    val line = LimitLine(index - 0.5f)

                    line.lineColor = ContextHelpers.themeColor(R.attr.colorBottomBorder, this.context)
                    // In year view, January gets a solid line that marks the start of the year;
                    // every other line is dashed.
                    if (period == Period2.YEAR && date.month == Month.JANUARY) {
                        line.disableDashedLine()
                    } else {
                        line.enableDashedLine(
                            Conversions.dpToPxFloat(1f),
                            Conversions.dpToPxFloat(4f),
                            0f
                        )
                    }
                    line.lineWidth = 1f
                    setDrawValueAboveBar(true)
                    xAxis.addLimitLine(line)
                }
            }
        }
    }

    override fun onStateChanged(state: State<*>) {
        // Loading greys out the distance and hides the emoji. Leaving the loading state only
        // restores the colour; emoji visibility is left to bindSummary.
        val isLoading = state is State.Loading
        with(binding) {
            summary.distanceTextView.setTextColor(
                ContextHelpers.themeColor(
                    if (isLoading)
                        R.attr.colorForegroundSilver
                    else
                        R.attr.colorTextGray,
                    getRootContext()
                )
            )
            if (isLoading) summary.emptyEmojiTextView.visibility = View.GONE
        }
    }
}
