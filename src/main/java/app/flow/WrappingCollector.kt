/*
 * Adapts a Dashboard stream to DashboardStatus: each value is cast to Dashboard and re-emitted
 * wrapped, and any other type fails the cast.
 */
package app.flow

import app.dashboard3.DashboardStatus
import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.FlowCollector

class WrappingCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val dashboard = value as Dashboard
        upstream.emit(DashboardStatus(dashboard))
    }
}
