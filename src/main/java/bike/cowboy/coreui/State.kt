/*
 * Sealed result type carried by the view model's live data: Loading, Success with a value, or
 * Error with a throwable. @Keep holds the classes through code shrinking.
 */
package bike.cowboy.coreui

import androidx.annotation.Keep
import java.util.Optional

@Keep
sealed class State<out T> {

    @Keep
    class Loading : State<Nothing>() {
        override fun toString(): String {
            return "Loading"
        }
    }

    @Keep
    data class Success<T>(val data: T) : State<T>() {
        /**
         * Null, an empty Optional and an Iterable with no elements count as empty; for example
         * Success(emptyList()) is empty and Success(0) is not.
         */
        val isEmpty: Boolean
            get() {
                if (data == null) {
                    return true
                }
                return when (data) {
                    is Optional<*> -> !data.isPresent
                    is Iterable<*> -> !data.iterator().hasNext()
                    else -> false
                }
            }

        override fun toString(): String {
            return "Success($data)"
        }
    }

    @Keep
    data class Error(val exception: Throwable) : State<Nothing>() {
        override fun toString(): String {
            return "Error($exception)"
        }
    }

    fun tryGetData(): T? {
        // Loading and Error give null, and so does Success(null), so a null result alone doesn't
        // say which state this is.
        return (this as? Success)?.data
    }

    /**
     * The same data, read as the type the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("tryGetDataAs")
    fun <R> tryGetData(): R? {
        return (this as? Success)?.data as R?
    }

}
