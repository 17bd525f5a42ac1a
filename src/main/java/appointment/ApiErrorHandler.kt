/*
 * Turns a failure into a user-facing error code when it can, and reports whether it did.
 */
package appointment

import bike.cowboy.api.ApiException

class ApiErrorHandler(private val onError: (String) -> Unit) : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        return when {
            throwable is ApiException && throwable.statusCode == 422 -> {
                // A null or empty error list, or a null first code, returns false without calling
                // onError.
                val errorCode = throwable.errors?.firstOrNull()?.code ?: return false
                onError(errorCode)
                true
            }

            else -> false
        }
    }
}
