/*
 * Matches NetworkException and its subclasses, for use as a Throwable predicate.
 */
package app.errors

import bike.cowboy.api.NetworkException

class NetworkErrorPredicate : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = error is NetworkException
}
