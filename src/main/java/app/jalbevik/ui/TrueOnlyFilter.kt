/*
 * Passes true values downstream and drops false; a non-Boolean value throws ClassCastException.
 */
package app.jalbevik.ui

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFilter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
