/*
 * Forwards the inverse of each boolean upstream: true arrives as false.
 */
package app.dashboard3

import kotlinx.coroutines.flow.FlowCollector

class NegatingFlowCollector(private val upstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(!value)
    }
}
