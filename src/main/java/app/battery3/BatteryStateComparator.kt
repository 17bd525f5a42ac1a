/*
 * Equality for level and ride mode pairs, with levels compared by value and ride modes by
 * reference identity.
 */
package app.battery3

import bike.cowboy.corebusiness.battery.RideMode

internal object BatteryStateComparator {
    val batteryEquality: (Pair<Int, RideMode>, Pair<Int, RideMode>) -> Boolean =
        { (level, rideMode), (currentLevel, currentRideMode) ->
            level == currentLevel && rideMode === currentRideMode
        }
}
