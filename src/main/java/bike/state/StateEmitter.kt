/*
 * Pushes LockState values into the owner's state stream: kind 0 always pushes LOCKING, kind 1
 * pushes the decoded result, and any other kind pushes UNLOCKING.
 */
package bike.state

import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKING as Unlocking

import app.uart.BatteryConnectionState
import io.reactivex.rxjava3.functions.Consumer

class StateEmitter(private val owner: LockController, private val kind: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> owner.stateProcessor.onNext(Locking)
            1 -> {
                val state = it as BatteryConnectionState
                // Only LOCKED and UNLOCKED are forwarded; any other result, such as CONNECTING,
                // pushes nothing, and an input that isn't a BatteryConnectionState throws
                // ClassCastException.
                when {
                    state == BatteryConnectionState.LOCKED -> owner.stateProcessor.onNext(Locked)
                    state == BatteryConnectionState.UNLOCKED -> owner.stateProcessor.onNext(Unlocked)
                }
            }
            else -> owner.stateProcessor.onNext(Unlocking)
        }
    }
}
