/*
 * Passes a Dashboard downstream only when its battery state-of-charge percentage is set; all
 * others are dropped.
 */
package app.battery3

import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.FlowCollector

class NonNullFilter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if ((value as Dashboard).batterySocPercent != null) {
            downstream.emit(value)
        }
    }
}
