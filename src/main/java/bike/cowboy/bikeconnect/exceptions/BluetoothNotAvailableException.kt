package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever the Bluetooth hardware is not available or functioning on the user device.
 */
class BluetoothNotAvailableException : Exception()
