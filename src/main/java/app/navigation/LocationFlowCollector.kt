package app.navigation

import kotlinx.coroutines.flow.FlowCollector
import app.routing.RouteSummary

class LocationFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every upstream value must be a RouteSummary or null (no route yet: RouteStepInfo without
        // info). Anything else throws on the cast.
        downstream.emit(RouteStepInfo(value as RouteSummary?))
    }
}
