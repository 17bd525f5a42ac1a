package app.lorvitia

import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes messages with the endpoint's codec and forwards the non-null results.
 */
class MessageMapCollector(
    private val upstream: FlowCollector<Any>,
    private val mapper: Endpoint
) : FlowCollector<Triple<Endpoint, ByteArray, String>> {

    /**
     * Decodes with this collector's own endpoint codec, not value.first; null results are dropped.
     */
    override suspend fun emit(value: Triple<Endpoint, ByteArray, String>) {
        mapper.codec.decode(value.second)?.let {
            upstream.emit(it)
        }
    }
}
