package app.battery

/**
 * percentUsed is a var, so it can change after construction.
 */
class BatteryUsageHolder(
    var percentUsed: Int,
    val batteryUsage: BatteryUsage,
)
