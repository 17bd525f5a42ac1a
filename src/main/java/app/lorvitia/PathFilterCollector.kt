/*
 * Wraps a collector and forwards only Triple envelopes whose first element, an Endpoint, has this
 * endpoint's full path. A value of any other type fails the cast.
 */
package app.lorvitia

import kotlinx.coroutines.flow.FlowCollector

class PathFilterCollector(
        private val collector: FlowCollector<Any?>,
        private val endpoint: Endpoint
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val envelope = value as Triple<*, *, *>
        val emittedPath = (envelope.first as Endpoint).fullPath()
        if (emittedPath == endpoint.fullPath()) collector.emit(value)
    }
}
