/*
 * Lets a collector of DashboardStatus receive Dashboard values by wrapping each emitted Dashboard
 * in a DashboardStatus before forwarding it.
 */
package app.bike.ui2

import app.dashboard3.DashboardStatus
import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val upstream: FlowCollector<DashboardStatus>
) : FlowCollector<Dashboard> {
    override suspend fun emit(value: Dashboard) {
        upstream.emit(DashboardStatus(value))
    }
}
