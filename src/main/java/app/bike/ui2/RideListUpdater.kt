package app.bike.ui2

import app.particles.ParticleRenderer
import app.state.StateObserver
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.coreui.State

class RideListUpdater(private val listeners : Array<StateObserver>,  private val fragment : DashboardFragment)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        // Only a state carrying a list of reaction particles adds them to the reaction view.
        state.tryGetData<List<ParticleRenderer>>()?.let {  fragment.binding.content.listView.addReactions(it) }
    }
}
