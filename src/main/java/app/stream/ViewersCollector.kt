/*
 * Collector that casts each value to TripSharing and forwards only its viewers downstream.
 */
package app.stream

import kotlinx.coroutines.flow.FlowCollector

class ViewersCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val viewers = (value as TripSharing).viewers
        downstream.emit(viewers)
    }
}
