/*
 * Wraps each emitted dashboard in a DashboardStatus and passes it to the upstream collector.
 */
package app.dashboard3

import app.dashboard7.Dashboard
import kotlinx.coroutines.flow.FlowCollector

class DashboardMappingCollector(private val upstream: FlowCollector<DashboardStatus>) : FlowCollector<Dashboard> {
    override suspend fun emit(value: Dashboard) = upstream.emit(DashboardStatus(value))
}
