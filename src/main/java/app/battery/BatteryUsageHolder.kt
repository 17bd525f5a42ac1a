package app.battery

/**
 * The seconds spent in one trip mode, a var so that they can be added up, and the battery drained
 * meanwhile.
 */
class BatteryUsageHolder(
    var count: Int,
    val batteryUsage: BatteryUsage,
)
