/*
 * Observes the pairing result from bindLock. Once the result carries data, it cancels the
 * force-bind timer and removes both the force-connect and association-error banners.
 */
package app.cybenia

import bike.cowboy.coreui.State
import app.state.StateObserver

class DisconnectObserver(
    private val handlers: Array<StateObserver>,
    private val controller: PairingController
) : Function1<State<Any>, Unit> {
    override fun invoke(state: State<Any>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        state.tryGetData()?.let {
            // A cancelled java.util.Timer rejects new tasks, so later scheduling needs a fresh
            // Timer.
            controller.forceBindTimer.cancel()
            val presenter = controller.snickersInstanciator
            presenter.removeSnickers("tag_force_connect")
            presenter.removeSnickers("tag_association_error")
        }
    }
}
