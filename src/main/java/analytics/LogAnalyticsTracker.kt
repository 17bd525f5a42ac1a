/*
 * Writes analytics calls to the verbose log under the "Tracking" tag and ignores people
 * properties. Event and stop-view payloads are turned into text by PermissionEventReporter's pair
 * formatters, so each pair shows as key(value).
 */
package analytics

import logging.Logger2 as Logger
import app.model.AnalyticsListener

class LogAnalyticsTracker : AnalyticsListener {

    override fun setPeopleProperty(value: Any?, propertyName: String) {
        // This listener does not track people properties
    }

    /**
     * Pairs with null values are dropped first, so event "x" with ("a" to 1, "b" to null) logs as
     * Event -> "x" : a(1).
     */
    @Suppress("UNCHECKED_CAST")
    override fun trackEvent(eventName: String, vararg payload: Pair<String, Any?>) {
        Logger.verbose(
            "Event -> \"$eventName\" ${if (payload.isEmpty()) "" else ": ${
                payload.filter { it.second != null }.joinToString(
                    transform = PermissionEventReporter.keyValueToStringFallback as (Pair<*, *>) -> CharSequence
                )
            }"}",
            "Tracking"
        )
    }

    /**
     * Unlike trackEvent, null values are kept and show as key(null).
     */
    @Suppress("UNCHECKED_CAST")
    override fun track(key: String, vararg payload: Pair<String, Any?>) {
        Logger.verbose(
            "Stop view -> $key ${if (payload.isEmpty()) "" else ": ${
                payload.joinToString(
                    transform = PermissionEventReporter.keyValueToString as (Pair<*, *>) -> CharSequence
                )
            }"}",
            "Tracking"
        )
    }

    override fun recordTimestamp(screenName: String) {
        Logger.verbose(
            "Start view -> $screenName",
            "Tracking"
        )
    }

    companion object
}
