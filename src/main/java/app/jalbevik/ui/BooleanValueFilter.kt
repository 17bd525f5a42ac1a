/*
 * Emits true when the value, truncated to Int, is 0 or 4; non-numbers throw.
 */
package app.jalbevik.ui

import kotlinx.coroutines.flow.FlowCollector

class BooleanValueFilter(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit((value as Number).toInt().let { it == 0 || it == 4 })
    }
}
