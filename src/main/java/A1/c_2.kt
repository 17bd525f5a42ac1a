package A1

/** String building for the generated JSON adapters' toString. */
object c_2 {
    /** [text] built in a buffer of [capacity] characters; [expression] names it for error messages. */
    fun l(capacity: Int, text: String, expression: String): String =
        checkNotNull(StringBuilder(capacity).append(text).toString()) { expression }
}
