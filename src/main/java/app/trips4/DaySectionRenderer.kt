/*
 * Pairs a date with its trip summary; equality and hashing use only these two values, not the
 * preformatted date text.
 */
package app.trips4

import app.format.DateStyle
import app.format.DateTimeText
import app.handlers.Summary as TripSummary
import java.time.LocalDate

data class DaySectionRenderer(val date: LocalDate, val summary: TripSummary) {
    val formattedDate: String = DateTimeText.formatDate(date, DateStyle.DATE_LONG_RELATIVE)
}
