package app.mellebex

import java.time.ZonedDateTime

/**
 * One forecast entry. Precipitation and icon may be null, but temperature is required.
 */
class HourlyForecast2(
    val time: ZonedDateTime,
    val event: String,
    val eventLabel: String,
    val precipitation: Float?,
    val temperature: Float,
    val icon: String?
)
