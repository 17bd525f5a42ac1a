/*
 * Declares an unchecked exception type that carries no message or cause.
 */
package bike.cowboy.business.bike

class NoBikeException : RuntimeException()
