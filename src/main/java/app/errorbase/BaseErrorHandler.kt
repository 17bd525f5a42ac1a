package app.errorbase

/**
 * An error handler that can stand wherever a (Throwable) -> Boolean is expected. The interceptors
 * see each error first, in order; one that returns true has handled it and handleError is skipped.
 */
abstract class BaseErrorHandler(val interceptors: List<(Throwable) -> Any?>) : (Throwable) -> Boolean {

    abstract fun handleError(throwable: Throwable): Boolean

    override fun invoke(throwable: Throwable): Boolean {
        for (interceptor in interceptors) {
            if (interceptor(throwable) == true) {
                return true
            }
        }
        return handleError(throwable)
    }
}
