/*
 * Logs DFC progress under the "DFC" tag. Kind 0 treats the item as a numeric offset, and any other
 * kind treats it as a Throwable. The two shared instances act as the doOnSuccess and doOnError
 * callbacks.
 */
package dfc

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2 as Logger

/** Responsible for logging DFC-related messages. */
class DfcLogConsumer(val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> Logger.log("Fetching DFCs with offset " + (t as Number).toInt(), "DFC")
            else -> {
                val error = t as Throwable
                Logger.log("Error fetching DFCs ($error)", "DFC")
            }
        }
    }

    companion object {
        @JvmField
        val LOG_OFFSET = DfcLogConsumer(0)

        @JvmField
        val LOG_ERROR = DfcLogConsumer(1)
    }
}
