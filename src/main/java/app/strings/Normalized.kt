package app.strings

/**
 * The text as a validator reads it: without leading or trailing whitespace.
 */
fun String.normalized(): String = trim()
