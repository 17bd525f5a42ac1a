package app.lorvitia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A session on one endpoint: the messages of [messages] that reach a collector are decoded with
 * [endpoint]'s codec, and those that decode to null are dropped.
 */
class ShutdownOptionsHolder<T>(
    private val messages: Flow<Triple<Endpoint, ByteArray, String>>,
    private val endpoint: Endpoint,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        messages.collect(MessageMapCollector(collector as FlowCollector<Any>, endpoint))
    }
}
