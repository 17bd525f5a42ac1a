/*
 * Exception with no message or cause, identified by its type alone.
 */
package bike.cowboy.bike.exceptions

class RegisterNotFoundException : Exception()
