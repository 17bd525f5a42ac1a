package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever Bluetooth permission is not granted to use.
 */
class BluetoothNotGrantedException : Exception()
