/*
 * Turns each emitted value into true when it is non-null and false when it is null, and passes
 * that on to the delegate.
 */
package app.navigation

import kotlinx.coroutines.flow.FlowCollector

class NullFilterCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit(value != null)
    }
}
