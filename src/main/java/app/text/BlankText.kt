package app.text

/**
 * True for an empty string or one of whitespace only.
 */
fun String.isBlankOrEmpty(): Boolean = isEmpty() || isBlank()
