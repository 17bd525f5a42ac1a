/*
 * Passes each incoming state to every observer in order, then renders the battery panel, but only
 * when the state carries BatteryRenderer data.
 */
package app.dashboard5

import telriro.BatteryPanel
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class BatteryRendererHandler(
    private val observers: Array<StateObserver>,
    private val batteryPresenter: BatteryPanel,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { observer -> observer.onStateChanged(state) }

        // States without BatteryRenderer data leave the panel unchanged.
        state.tryGetData<BatteryRenderer>()?.let { batteryPresenter.render(it) }
    }
}
