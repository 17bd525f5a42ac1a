package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever bluetooth device is not found.
 */
class DeviceNotFoundException : Exception()
