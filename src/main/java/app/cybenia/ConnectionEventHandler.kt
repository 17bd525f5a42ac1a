package app.cybenia

import bike.state.LockState
import kotlin.jvm.internal.Lambda

/**
 * Connection events of [PairingController]; [kind] selects the handling.
 */
class ConnectionEventHandler(private val vm: PairingController, private val kind: Int) : Lambda<Unit>(1), (Any) -> Unit {

    override fun invoke(event: Any) {
        when (kind) {
            // A device was found: stop the force-bind timer and connect with the stored credentials.
            0 -> {
                // Cancelled first so the timer cannot fire after a device was already found.
                vm.forceBindTimer.cancel()
                val snickers = vm.snickersInstanciator
                // Tags must match the ones the banners were shown with.
                snickers.removeSnickers("tag_association_error")
                snickers.removeSnickers("tag_force_connect")

                vm.lockViewModel.setForceConnecting(false)

                vm.connectWithCredentials(vm.macAddress!!, vm.passkey!!)
            }

            else -> {
                // Every kind other than 0 expects a LockState event.
                if ((event as LockState).isUsable) {
                    vm.snickersInstanciator.removeSnickers("tag_association_error")
                    vm.snickersInstanciator.removeSnickers("tag_force_connect")
                }
            }
        }
    }
}
