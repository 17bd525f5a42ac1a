/*
 * Emits true when speed is at least 6 and boost below 5, nulls counting as 0; speed 6 with null
 * boost gives true, speed 5 gives false.
 */
package app.dashboard3

import kotlinx.coroutines.flow.FlowCollector

class ThresholdFlowCollector(private val upstream: FlowCollector<Boolean>) : FlowCollector<DashboardStatus> {
    override suspend fun emit(value: DashboardStatus) {
        upstream.emit(
            value.dashboard.run { (speedInKmh ?: 0) >= 6 && (boostPowerPercent ?: 0) < 5 }
        )
    }
}
