package app.battery

/**
 * A phone battery reading, or the drain summed over a trip mode: the level in percent and
 * whether the phone was charging.
 */
data class BatteryUsage(
    var level: Int,
    var charging: Boolean,
)
