package dfu

sealed class DfuState {
    // Vals are to force generate equals() & the like
    data class Progress(val percent: Int, val part: Int, val total: Int) : DfuState() {
        /**
         * Progress(40, 2, 3) gives "PROGRESSING 40% (2 / 3)"; a single part omits the count.
         */
        override fun toString(): String = "PROGRESSING $percent% ${if (total > 1) "($part / $total)" else ""}"
    }
}
