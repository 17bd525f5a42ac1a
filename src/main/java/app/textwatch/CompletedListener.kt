package app.textwatch

/** Told once an activation code field holds all of its characters. */
fun interface CompletedListener {
    fun onCompleted()
}
