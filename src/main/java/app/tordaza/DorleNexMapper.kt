package app.tordaza

import bike.cowboy.corebusiness.battery.DorleNex
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each incoming DorleNex in a DorleNexItem and emits it upstream.
 */
class DorleNexMapper(private val upstream: FlowCollector<DorleNexItem>) : FlowCollector<DorleNex> {

    override suspend fun emit(value: DorleNex) {
        upstream.emit(
            DorleNexItem(
                value
            )
        )

    }
}
