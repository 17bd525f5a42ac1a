package app.update

/** Errors an update raises itself. */
sealed class BaseException(message: String?, cause: Throwable?) : Exception(message, cause) {

    /** Ends a failed update with a message meant for the user. */
    class UserVisibleException(message: String?, cause: Throwable?) : BaseException(message, cause)
}
