/*
 * Consumers for reactive callbacks, chosen by kind. The error logger sends a Throwable to the
 * error reporter. The refresh trigger, used as a subscribe hook, sends a refresh event to every
 * registered track listener.
 */
package app.ble.gatt

import app.model.TrackRegistry
import reporting.ErrorReporter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer


class GattErrorHandler(val kind: Int) : Consumer<Any> {

    /**
     * Kind 0 reports the error; any other kind tracks a refresh when subscribed.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                ErrorReporter.report(error)
            }
            else -> {
                value as Disposable
                // Listeners are called in the registry's iteration order; with none registered,
                // nothing happens.
                TrackRegistry.listeners.forEach { it.trackEvent("refresh") }
            }
        }
    }

    companion object {
        @JvmField
        val ERROR_LOGGER = GattErrorHandler(0)

        @JvmField
        val REFRESH_TRIGGER = GattErrorHandler(1)
    }
}
