package app.callbacks

import app.ble.ConnectionState
import app.uart.UartController

/**
 * Connection state changes seen by the bike's services; kind picks the service that target must be.
 */
class ConnectionStateHandler(private val target: Any, private val kind: Int) : (ConnectionState) -> Unit {

    override fun invoke(state: ConnectionState) {
        when (kind) {
            // Requests queued for the UART link can't be answered once the bike is gone, so they
            // are dropped on disconnection.
            else -> if (state == ConnectionState.DISCONNECTED) {
                (target as UartController).manager.requestQueue.clear()
            }
        }
    }
}
