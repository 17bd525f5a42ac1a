package bike.cowboy.bikeconnect.exceptions

import app.ble.gatt.DeviceCredentials

/**
 * An [Exception] that is thrown when auto-pairing a device fails.
 */
class AutoPairingException(
    /**
     * The device that was being paired.
     */
    val device: DeviceCredentials
) : Exception()
