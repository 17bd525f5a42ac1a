/*
 * Completion step for the work ServiceBindConsumer starts. Mode 0 marks the forced refresh done
 * and any other mode marks the rebind done. Both then emit on serviceSignal, which releases
 * waitForCharacteristic callers.
 */
package app.ble.gatt

import logging.Logger2
import io.reactivex.rxjava3.functions.Action

class RefreshCompleteAction(val serviceState: ServiceState, val mode: Int) : Action {

    override fun run() {

        when(mode) {
            0 -> {
                Logger2.log("Force refreshServices done", "Bluetooth")
                serviceState.forceRefreshDone = true
                serviceState.serviceSignal.onNext(Unit)
            }

            else -> {
                Logger2.log("Re bind for services done", "Bluetooth")
                serviceState.rebindDone = true
                serviceState.serviceSignal.onNext(Unit)
            }

        }

    }
}
