package bike.cowboy.bikeconnect.exceptions

/**
 * An [Exception] that is thrown whenever user's location sharing permission is not granted to app.
 */
class LocationNotGrantedException : Exception()
