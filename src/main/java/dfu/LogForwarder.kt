package dfu

import no.nordicsemi.android.dfu.DfuLogListener

/**
 * Passes each DFU log event, with its address, level and message, to the given UpdateLogger. That
 * logger keeps only levels of 15 and above.
 */
class LogForwarder(private val callback: UpdateLogger, private val kind: Int) : DfuLogListener {
    override fun onLogEvent(deviceAddress: String, level: Int, message: String) {
        when(kind) {
            0 -> callback.invoke(deviceAddress, level, message)
            else -> callback.invoke(deviceAddress, level, message)
        }

    }
}
