/*
 * Error that the versioned bike controllers emit for operations their firmware lacks.
 */
package bike.cowboy.bikecontroller

class FirmwareUseCaseNotExisting : Exception()
