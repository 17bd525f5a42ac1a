package app.bike.ui2

import app.state.StateObserver
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.coreui.State

class RideListUpdater(private val listeners : Array<StateObserver>,  private val fragment : DashboardFragment)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        // Only a state carrying a ride list replaces the list items. An empty list still clears
        // them.
        state.tryGetData<List<DashboardRide>>()?.let {  fragment.binding.content.listView.setItems(it) }
    }
}
