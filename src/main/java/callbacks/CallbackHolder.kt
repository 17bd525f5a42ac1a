package callbacks

/** Hands out the object it currently holds, or null. */
fun interface CallbackHolder {
    fun invoke(): Any?
}
