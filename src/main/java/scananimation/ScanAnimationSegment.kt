package scananimation

/**
 * Frame ranges of the QR scanner's result animation: the idle loop shown while scanning, and the
 * success part played once a code was read.
 */
object ScanAnimationSegment {
    val INITIAL = Pair(0, 60)
    val SUCCESS = Pair(60, 120)
}
