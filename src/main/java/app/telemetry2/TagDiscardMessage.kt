package app.telemetry2

import y.H0_2

class TagDiscardMessage(val discardCount: Int, val kind: Int) :
    () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Kind 0 yields a readable message naming how many tags were dropped.
            0 -> "too many tags were added, $discardCount had to be discarded."
            // Any other kind wraps the count in an H0_2 instead of a message.
            else -> H0_2(discardCount)
        }
}
