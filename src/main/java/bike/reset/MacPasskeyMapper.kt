/*
 * Turns each user into pairing credentials built from their bike's MAC address and PIN, and emits
 * them to the wrapped collector.
 */
package bike.reset

import app.core2.MacAddress
import app.integrations.User
import app.cybenia.PairingController
import kotlinx.coroutines.flow.FlowCollector

class MacPasskeyMapper(private val upstream: FlowCollector<PairingController.Credentials>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        upstream.emit(
            PairingController.Credentials(
                macAddress = MacAddress(value.bike!!.macAddress),
                passkey = value.bike!!.pin
            )
        )
    }
}
