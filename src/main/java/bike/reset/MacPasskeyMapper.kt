package bike.reset

import app.core2.MacAddress
import app.integrations.User as UserProfile2
import app.cybenia.CybeNiaController
import kotlinx.coroutines.flow.FlowCollector

class MacPasskeyMapper(private val upstream: FlowCollector<CybeNiaController.Credentials>) : FlowCollector<UserProfile2> {
    override suspend fun emit(value: UserProfile2) {
        // Assumes only profiles with a bike arrive; a profile without one throws
        // NullPointerException here.
        upstream.emit(
            CybeNiaController.Credentials(
                macAddress = MacAddress(value.bike!!.macAddress),
                passkey = value.bike!!.pin
            )
        )
    }
}
