package app.events

import reporting.ErrorReporter
import app.mellebex.SmartCompanion

/**
 * Kind 0 expects a Throwable and every other kind expects a SmartCompanion. A wrong type throws
 * on the cast.
 */
class EventConsumer(private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> ErrorReporter.report(input as Throwable)
            else -> EventHub.stateEvents.onNext(input as SmartCompanion)
        }
    }

    companion object {
        val ERROR_LOGGER = EventConsumer(0)
        val EVENT_FORWARDER = EventConsumer(1)
    }
}
