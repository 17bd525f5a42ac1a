/*
 * Combines a connection state with a Bluetooth-enabled flag into one LockState and logs each
 * incoming state.
 */
package bike.state

import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import bike.state.LockState.CONNECTING as Connecting

import logging.Logger2
import app.uart.BatteryConnectionState
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException

object BikeStateCombiner :
    io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> {
    /**
     * Arguments of any other type throw ClassCastException at the casts below.
     */
    override fun apply(state: Any, isEnabled: Any): Any {
        val bleState = state as BatteryConnectionState
        val enabled = isEnabled as Boolean
        Logger2.log("🔶 $bleState 🔶", "Bike State")
        // A disabled adapter wins over any state; apart from CONNECTING and UNLOCKED, every state,
        // AUTO_UNLOCK for example, maps to Locked.
        return when {
            !enabled -> LockState.LockStateError(BluetoothDisabledException())
            bleState == BatteryConnectionState.CONNECTING -> Connecting
            bleState == BatteryConnectionState.UNLOCKED -> Unlocked
            else -> Locked
        }
    }
}
