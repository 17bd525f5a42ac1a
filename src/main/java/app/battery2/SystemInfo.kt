/*
 * Immutable snapshot of battery and power state; batteryLevel defaults to -1.
 */
package app.battery2

data class SystemInfo(
    val batteryFullOrCharging: Boolean = false,
    val batteryLevel: Int = -1,
    val powerSaveMode: Boolean = false,
    val onExternalPowerSource: Boolean = false,
)
