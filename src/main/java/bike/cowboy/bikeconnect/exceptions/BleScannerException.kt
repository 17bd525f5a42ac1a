package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever BLE scanner fails.
 */
data class BleScannerException(

    /**
     * The error code received by the callback that is triggered when scanning process fails.
     */
    val code: Int,
) : Exception()
