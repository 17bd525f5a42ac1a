/*
 * Turns x-axis positions of the chart into label text. With mode 0 the items are ChartItemRenderer
 * bars, and each label depends on the period of the bar at that position. With any other mode the
 * items are plain strings that repeat along the axis. A value is truncated to an index, so 2.0 and
 * 2.9 both label bar 2.
 */
package app.chart

import app.ui.R
import com.github.mikephil.charting.formatter.ValueFormatter
import app.core2.AppHolder
import datastore.capitalize
import app.format.DateTimeText
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Locale
import app.trips4.Period2

/**
 * The element type of items depends on mode: 0 needs ChartItemRenderer entries and any other value
 * needs strings, and the casts below rely on that.
 */
class AxisLabelFormatter(
    private val items: List<*>,
    private val mode: Int
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        if (mode == 0) {
            val items = items as List<ChartItemRenderer>
            val pos = value.toInt()
            // Positions at or past the end of the list get an empty label instead of failing.
            return if (pos < items.size) {
                val item = items[pos].chartItem

                // The period comes from the bar at this position, not from the formatter itself.
                when (items[pos].period) {
                    Period2.DAY -> {
                        // Day view shows the hour of day (0–23) and then the localized
                        // abbreviation, so 14:30 gives "14 " plus the abbreviation.
                        val hour = item.dateTime.get(ChronoField.HOUR_OF_DAY)
                        "$hour ${
                            AppHolder.context.getString(R.string.hour_abbreviation)
                        }"
                    }
                    Period2.WEEK -> {
                        DateTimeText.shortDayOfWeek(item.dateTime)
                    }
                    Period2.MONTH -> {
                        // Month view labels only Monday bars, which lines up with addLimitLines
                        // drawing a line before each Monday in week and month views.
                        if (item.dateTime.dayOfWeek == DayOfWeek.MONDAY) {
                            DateTimeText.dayOfMonth(item.dateTime)
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // Year and every other period get the default-locale short month name,
                        // trimmed and capitalized.
                        val inputFormatter =
                            DateTimeFormatter.ofPattern("MMM", Locale.getDefault())
                        val monthName = item.dateTime.format(inputFormatter)
                        monthName.trim().capitalize()
                    }
                }
            } else {
                ""
            }
        } else {
            val items = items as List<String>
            // The modulo wraps the index: with 3 labels, value 4 gives index 1.
            return items[value.toInt() % items.size]
        }
    }
}
