package android.support.v4.media

/**
 * The app's own string helpers: a message followed by a value, and a value and a suffix appended
 * to a builder.
 */
object g_2 {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun h(value: Any?, prefix: String): String = prefix + value

    /** Appends [value] then [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun i(value: Any?, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    /**
     * The error for the next element of [iterator], a listener of a type this build lacks: it is
     * read and reported as not castable.
     */
    @JvmStatic
    fun f(iterator: Iterator<*>): Throwable {
        iterator.next()
        return ClassCastException()
    }
}
