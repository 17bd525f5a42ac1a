/*
 * Passes each dashboard status state to every observer, then fills the status and unit texts, but
 * only when data is present.
 */
package app.dashboard5

import app.dashboard3.DashboardStatus
import app.format.DistanceFormatter
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class TextUpdateHandler(
    private val observers: Array<StateObserver>,
    private val dashboard: DashboardController,
) : (State<DashboardStatus>) -> Unit {
    override fun invoke(state: State<DashboardStatus>) {
        observers.forEach { observer -> observer.onStateChanged(state) }

        state.tryGetData()
            ?.let { status ->
                with(dashboard.binding) {
                    statusText.text = status.formatValue(false)
                    // A missing distance falls back to 0.0 meters, so the unit label is still set.
                    unitText.text = DistanceFormatter.distanceUnitLabel(status.dashboard.distanceInMeters?.toDouble() ?: 0.0, true)
                }
            }
    }
}
