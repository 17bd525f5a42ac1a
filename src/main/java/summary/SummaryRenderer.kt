/*
 * Holds the values a trip summary shows for one period, with an optional placeholder flag.
 */
package summary

import app.trips4.Period2
import java.time.LocalDateTime

data class SummaryRenderer(
    val period: Period2,
    val distanceInKm: Float,
    val firstDate: LocalDateTime,
    val lastDate: LocalDateTime,
    val isPlaceholder: Boolean = false,
)
