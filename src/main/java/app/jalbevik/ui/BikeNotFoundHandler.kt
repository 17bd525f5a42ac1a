/*
 * Error predicate that treats an ApiException with status 400 as handled: it runs the supplied
 * callback and returns true. Any other throwable, including an ApiException with another status,
 * returns false without calling it.
 */
package app.jalbevik.ui

import bike.cowboy.api.ApiException

class BikeNotFoundHandler(private val bikeFoundCallback: () -> Unit) : Function1<Throwable, Boolean> {
    override fun invoke(throwable: Throwable): Boolean {
        if (throwable is ApiException && throwable.statusCode == 400) {
            bikeFoundCallback()
            return true
        }
        return false
    }
}
