package dfu

/**
 * Singleton DfuState whose text form is "FINISHED".
 */
data object Finished : DfuState() {
    override fun toString(): String = "FINISHED"
}
