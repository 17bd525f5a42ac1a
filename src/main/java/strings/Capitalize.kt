package strings

/** [text] with its first character in title case, as names are written. */
fun capitalize(text: String): String = text.replaceFirstChar { it.titlecase() }
