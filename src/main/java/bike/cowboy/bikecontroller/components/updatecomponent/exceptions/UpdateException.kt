/*
 * Checked exception with no message or cause, so callers can catch it as its own type.
 */
package bike.cowboy.bikecontroller.components.updatecomponent.exceptions

class UpdateException : Exception()
