/*
 * Wraps each incoming Dashboard in a DashboardStatus and passes it downstream; any other value
 * throws ClassCastException.
 */
package app.solneZo

import kotlinx.coroutines.flow.FlowCollector
import app.dashboard3.DashboardStatus
import app.dashboard7.Dashboard

class ChallengeStateMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val dashboard = value as Dashboard
        downstream.emit(DashboardStatus(dashboard))
    }
}
