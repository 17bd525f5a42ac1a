package app.mellebex

import java.time.ZonedDateTime

/**
 * One forecast entry. Temperature and icon may be null, but the rain or snow percentage is required.
 */
class HourlyForecast2(
    val time: ZonedDateTime,
    val event: String,
    val eventLabel: String,
    val temperature: Float?,
    val rainPercentage: Float,
    val icon: String?
)
