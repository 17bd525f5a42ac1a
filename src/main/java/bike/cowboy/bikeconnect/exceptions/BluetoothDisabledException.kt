package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever Bluetooth is disabled on the user device.
 */
class BluetoothDisabledException : Exception()
