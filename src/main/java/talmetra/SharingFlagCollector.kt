/*
 * Forwards each boolean sharing flag downstream wrapped in a BooleanChoice, so the collector never
 * sees the raw boolean.
 */
package talmetra

import kotlinx.coroutines.flow.FlowCollector

class SharingFlagCollector(private val flowCollector: FlowCollector<BooleanChoice>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        flowCollector.emit(BooleanChoice(value))
    }
}
