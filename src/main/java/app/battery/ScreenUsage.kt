/*
 * One mode's summary: seconds, share of trip time, battery consumed.
 */
package app.battery

import app.model.TripMode

data class ScreenUsage(
    val tripMode: TripMode,
    val timeInSecs: Int,
    val timePercentage: Int,
    val batteryUsage: BatteryUsage,
)
