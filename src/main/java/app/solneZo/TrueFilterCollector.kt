package app.solneZo

import kotlinx.coroutines.flow.FlowCollector as k_2

class TrueFilterCollector(private val downstream: k_2<Any?>) : k_2<Any?> {
    override suspend fun emit(value: Any?) {
        // Passes on only true; null or non-Boolean values throw.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
