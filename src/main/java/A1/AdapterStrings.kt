package A1

/** String building for the generated JSON adapters' toString. */
object AdapterStrings {
    /** [text], built in a buffer of [capacity] characters; [expression] is the caller's label for it. */
    fun build(capacity: Int, text: String, expression: String): String = StringBuilder(capacity).append(text).toString()
}
