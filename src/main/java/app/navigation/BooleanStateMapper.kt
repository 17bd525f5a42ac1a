/*
 * Wraps each Boolean it receives in a BooleanState and forwards it, suspending, to the delegate
 * collector.
 */
package app.navigation

import app.navigation.state.BooleanState
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateMapper constructor(val delegate: FlowCollector<BooleanState>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val bool: Boolean = value
        delegate.emit(BooleanState(bool))
        return
    }
}
