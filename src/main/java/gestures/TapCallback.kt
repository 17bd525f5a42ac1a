package gestures

/** Runs when a tap is detected. */
fun interface TapCallback {
    operator fun invoke()
}
