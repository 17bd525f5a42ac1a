/*
 * Logs two trip events under the Trips tag. Kind 0 logs a list's size, for example "Trip fetched
 * count 3", and any other kind logs the upload start.
 */
package app.trips3

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

class TripLogConsumer(private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            COUNT_LOG.kind -> Logger2.log("Trip fetched count ${(t as List<*>).size}", "Trips")
            else -> Logger2.log("Uploading  buffered trips", "Trips")
        }
    }

    companion object {
        @JvmField val COUNT_LOG = TripLogConsumer(0)
        @JvmField val UPLOAD_START_LOG = TripLogConsumer(1)
    }
}
