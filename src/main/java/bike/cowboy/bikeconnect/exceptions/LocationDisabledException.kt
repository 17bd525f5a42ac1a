package bike.cowboy.bikeconnect.exceptions

/**
 * A [RuntimeException] that is thrown whenever user's location toggle is disabled in settings.
 */
class LocationDisabledException : RuntimeException()
