package A1

/** String building for the generated JSON adapters' toString. */
object c_2 {
    /** [text], built in a buffer of [capacity] characters; [expression] is the caller's label for it. */
    fun l(capacity: Int, text: String, expression: String): String = StringBuilder(capacity).append(text).toString()
}
