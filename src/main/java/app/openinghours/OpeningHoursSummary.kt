/*
 * Wraps opening hours data and builds its bullet status line. Formats one day's periods joined by
 * slashes, or returns a fixed string resource when the list is empty.
 */
package app.openinghours

import app.repair.data.OpeningHours
import app.repair.data.OpeningHoursDay
import datastore.isTrue
import strings.StringUtils

class OpeningHoursSummary(
    val openingHours: OpeningHours,
) {
    val bulletText = "\u2022 ${openingHours.translatedOpeningStatus}"

    companion object {
        fun formatHours(day: OpeningHoursDay): String {
            val periods = day.openingPeriods
            if (periods?.isEmpty().isTrue()) {
                return StringUtils.getString(2131953203, "getString(...)")
            }
            // Example: periods [[09:00, 12:00], [13:00, 18:00]] give 09:00-12:00 / 13:00-18:00.
            return periods?.joinToString(" / ", transform = PeriodJoiner) ?: ""
        }
    }
}
