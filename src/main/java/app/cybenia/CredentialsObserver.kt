/*
 * Receives credential states, passes each one to the handlers and, when data is present, stores
 * the MAC address and passkey on the controller before calling connectWithCredentials with them.
 */
package app.cybenia

import bike.cowboy.coreui.State
import app.state.StateObserver

class CredentialsObserver(
    private val handlers: Array<StateObserver>,
    private val controller: PairingController
) : Function1<State<PairingController.Credentials>, Unit> {
    override fun invoke(state: State<PairingController.Credentials>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        state.tryGetData()?.let { credentials ->
            controller.macAddress = credentials.macAddress
            controller.passkey = credentials.passkey
            controller.connectWithCredentials(controller.macAddress!!, controller.passkey!!)
        }
    }
}
