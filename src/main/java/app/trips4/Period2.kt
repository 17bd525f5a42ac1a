package app.trips4

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The span the trips chart covers. startOf gives the first instant of the span around a date and
 * endOf the first instant after it; ALL runs from the earliest date to the end of today.
 */
enum class Period2 {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    ALL;

    fun startOf(date: LocalDate): LocalDateTime = when (this) {
        DAY -> date.atStartOfDay()
        WEEK -> date.with(DayOfWeek.MONDAY).atStartOfDay()
        MONTH -> date.withDayOfMonth(1).atStartOfDay()
        YEAR -> date.withDayOfYear(1).atStartOfDay()
        ALL -> LocalDateTime.MIN
    }

    fun endOf(date: LocalDate): LocalDateTime = when (this) {
        DAY -> startOf(date).plusDays(1)
        WEEK -> startOf(date).plusWeeks(1)
        MONTH -> startOf(date).plusMonths(1)
        YEAR -> startOf(date).plusYears(1)
        ALL -> LocalDate.now().plusDays(1).atStartOfDay()
    }
}
