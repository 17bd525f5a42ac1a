package dfu

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

/**
 * Logs a failed PCB reset under the DFU tag, including the throwable's text.
 */
object ResetErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger2.error("Reset failed $t", "DFU")
    }
}
