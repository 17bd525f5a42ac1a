package app.telemetry3

import app.logging.InternalLogger

/**
 * attributes accepts null values and has no synchronization of its own.
 */
internal class InternalLoggerHolder(
    val internalLogger: InternalLogger
) {
    /** Mutable map of additional attributes. */
    val attributes = mutableMapOf<String, Any?>()
}
