package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever device is missing any of the required features.
 */
data class IncompatibleDeviceException(
    /**
     * Whether user device has the required Bluetooth LE hardware and features.
     */
    val hasBle: Boolean,

    /**
     * Whether user device has the required GPS hardware and features.
     */
    val hasGps: Boolean,
) : Exception()
