/*
 * Casts each emitted value to Boolean and forwards it to delegate, wrapped in a BooleanToggleItem.
 */
package app.bike.ui

import kotlinx.coroutines.flow.FlowCollector

class BooleanWrapCollector(val delegate: FlowCollector<BooleanToggleItem>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val wrapped = BooleanToggleItem(value as Boolean)
        delegate.emit(wrapped)
    }
}
