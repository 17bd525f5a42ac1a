package app.flow

import app.navigation.RouteStepInfo
import app.routing.RouteSummary
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusWrapper(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a RouteSummary; it reaches upstream wrapped as RouteStepInfo.
        val summary = value as RouteSummary
        upstream.emit(RouteStepInfo(summary))
    }
}
