package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown when BLE scanning times out.
 */
class BleScannerTimeoutException : Exception()
