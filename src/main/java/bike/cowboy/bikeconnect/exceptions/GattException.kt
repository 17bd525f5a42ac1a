package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever an error is received by the callback during GATT operations.
 * @param errorCode number of error that occurred
 * @param parsedError parsed description of the error that occurred
 */
class GattException(val errorCode: Int, val parsedError: String) : Exception("GATT error $errorCode: $parsedError")
