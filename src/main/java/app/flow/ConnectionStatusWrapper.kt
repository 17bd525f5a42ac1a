package app.flow

import app.navigation.RouteStepInfo
import app.routing.RouteSummary
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusWrapper(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value, a RouteSummary or null while no route is set, reaches upstream wrapped as
        // RouteStepInfo.
        val summary = value as RouteSummary?
        upstream.emit(RouteStepInfo(summary))
    }
}
