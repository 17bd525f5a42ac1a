package app.format

/**
 * How DateTimeText.formatDate writes a date or time. The relative styles name yesterday, today
 * and tomorrow instead of giving the date.
 */
enum class DateStyle {
    DATE_VERY_SHORT,
    DATE_RELATIVE,
    DATE_LONG_RELATIVE,
    TIME_SHORT,
    TIME_FULL,
    DATETIME_SHORT,
    DATETIME_FULL
}
