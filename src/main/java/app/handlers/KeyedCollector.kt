/*
 * Passes each emitted map's value at one key, or null if absent, to a wrapped collector.
 */
package app.handlers

import kotlinx.coroutines.flow.FlowCollector

class KeyedCollector(private val delegate:FlowCollector<Any?>,private val key:Int):FlowCollector<Map<Int,Any?>> {
    override suspend fun emit(value: Map<Int, Any?>) {
        val entry = value[key]
        delegate.emit(entry)
    }
}
