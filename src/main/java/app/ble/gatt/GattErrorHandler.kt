package app.ble.gatt

import datastore.reportError

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import tracking.trackEvent

class GattErrorHandler(val kind: Int) : Consumer<Any> {

    /**
     * Kind 0 reports the error; any other kind tracks a refresh when subscribed.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                reportError(error)
            }
            else -> {
                // The disposable is unused; only the subscription triggers the event.
                value as Disposable
                trackEvent("refresh")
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
