/*
 * Immutable snapshot of one battery's serial number, three version numbers and full-charge
 * capacity.
 */
package app.battery5

data class BatteryInfo(
    val serialNumber: String,
    val hardwareVersion: Int,
    val softwareVersion: Int,
    val bootloaderVersion: Int,
    val fullChargeCapacity: Int
)
