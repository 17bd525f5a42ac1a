/*
 * Passes each prepare-result state to its handlers. When tryGetData returns a value, it starts
 * companion association for the controller's stored MAC address.
 */
package app.cybenia

import bike.cowboy.coreui.State
import app.state.StateObserver

class ConnectObserver(
    private val handlers: Array<StateObserver>,
    private val controller: PairingController
) : Function1<State<Any>, Unit> {
    override fun invoke(state: State<Any>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        state.tryGetData()?.let {
            // macAddress must already be set by CredentialsObserver or connectWithCredentials, or
            // the !! throws.
            controller.getBondManager().associate(controller.macAddress!!)
        }
    }
}
