package app.util

/**
 * Checks a social-network handle as typed in a profile link field.
 */
object HandleValidator {

    /** A handle is valid when it has text and no whitespace, e.g. "cowboy.rider". */
    fun isValid(handle: String?): Boolean =
        !handle.isNullOrBlank() && handle.none { it.isWhitespace() }
}
