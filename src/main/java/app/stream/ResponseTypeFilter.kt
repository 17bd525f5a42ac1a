/*
 * Lets through only socket responses whose message type matches messageType exactly, emitting them
 * unchanged upstream and discarding the rest without error.
 */
package app.stream

import bike.cowboy.api.models.WebSocketResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseTypeFilter(
    @JvmField val upstream: FlowCollector<WebSocketResponse>,
    @JvmField val messageType: String
) : FlowCollector<WebSocketResponse> {

    override suspend fun emit(value: WebSocketResponse) {
        if (value.message.type == messageType) {
            upstream.emit(value)
        }
    }
}
