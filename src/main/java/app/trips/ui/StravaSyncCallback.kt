/*
 * Handles each state emitted while a trip is sent to the sync service. Every state goes to the
 * given observers first. Once a state carries data, the button switches to its linked look, loses
 * its click listener, and an info message is shown through the coordinator's presenter.
 */
package app.trips.ui

import app.beldeno.SnickersFactory
import app.ui2.StravaSyncState as ButtonState
import app.state.StateObserver
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.button.OutlinedStateButton

class StravaSyncCallback(
    private val sources: Array<StateObserver>,
    private val coordinator: TripCoordinator,
    private val button: OutlinedStateButton
) : Function1<State<Any>, Unit> {
    override fun invoke(t: State<Any>) {
        sources.forEach { it.render(t) }
        (t.tryGetData())?.let {
            coordinator.stateHolder.render(ButtonState(true, null))
            button.setOnClickListener(null)
            coordinator.snickersInstanciator.show(
                SnickersFactory.createInfoWithResource(
                    coordinator.fragment.requireContext(),
                    2131953320,
                    "tripSentToStravaTag"
                )
            )
        }
    }
}
