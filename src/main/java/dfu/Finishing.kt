package dfu

/**
 * State emitted when DFU completes, just before the stream ends.
 */
data object Finishing : DfuState() {
    override fun toString(): String = "FINISHING"
}
