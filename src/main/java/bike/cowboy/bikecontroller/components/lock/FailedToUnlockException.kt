/*
 * Unchecked exception with no message or cause, so callers can catch it as its own type.
 */
package bike.cowboy.bikecontroller.components.lock

class FailedToUnlockException : RuntimeException()
