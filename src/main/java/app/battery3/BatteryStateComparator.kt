package app.battery3

import bike.cowboy.corebusiness.battery.DorleNex

internal object BatteryStateComparator {
    /**
     * Two pairs are equal when the levels match and the ride modes are the same instance.
     */
    val batteryEquality: (Pair<Int, DorleNex>, Pair<Int, DorleNex>) -> Boolean =
        { (level, dorleNex), (currentLevel, currentDorleNex) ->
            level == currentLevel && dorleNex === currentDorleNex
        }
}
