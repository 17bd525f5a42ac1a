/*
 * Forwards each State to the given observers, then binds any DashboardStatus it carries to the
 * BatteryCard2 held by the fragment's lazyFocusCallback.
 */
package app.bike.ui2

import app.dashboard3.DashboardStatus
import app.state.StateObserver
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.coreui.State

class FeedStateObserver(private val listeners : Array<StateObserver>,  private val fragment : DashboardFragment)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        state.tryGetData<DashboardStatus>()?.let { (fragment.lazyFocusCallback.value as BatteryCard2).bindDashboard(it) }
    }
}
