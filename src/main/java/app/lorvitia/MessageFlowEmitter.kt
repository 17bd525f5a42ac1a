package app.lorvitia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Emits the sender's current value, encoded and tagged with the local node id.
 */
class MessageFlowEmitter(private val sender: Endpoint) {

    suspend fun emitTo(collector: FlowCollector<Triple<Endpoint, ByteArray, String>>) {
        // Endpoints without a handler emit nothing on start.
        val handler = sender.handler ?: return
        // Suspends until the handler's flow yields a first value or completes; a null or empty
        // flow emits nothing.
        handler.listen()?.firstOrNull()?.let { data ->
            collector.emit(
                Triple(
                    sender,
                    sender.codec.encode(data),
                    WearMessenger.getLocalNodeId()
                )
            )
        }
    }
}
