/*
 * A timestamped trip mode and battery reading kept in sessions.
 */
package app.battery

import app.model.TripMode
import java.time.ZonedDateTime

data class ScreenLog(
    val dateTime: ZonedDateTime,
    val tripMode: TripMode,
    val battery: BatteryUsage,
)
