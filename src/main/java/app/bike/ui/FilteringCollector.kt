package app.bike.ui

import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.FlowCollector

// Passes on only dashboards whose wireless charger state is known.
class FilteringCollector(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val wrapper = value as Dashboard
        val flag = wrapper.wirelessChargerPowered
        // Only null is dropped, so both false and true values reach the delegate.
        if (flag != null) {
            delegate.emit(value)
        }
    }
}
