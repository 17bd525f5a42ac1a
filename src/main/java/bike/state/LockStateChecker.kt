/*
 * Checks the state read after a lock or unlock request and pushes a failure error into the owner's
 * state stream when the bike did not reach the expected state.
 */
package bike.state

import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKING as Unlocking

import app.uart.BatteryConnectionState
import bike.cowboy.bikecontroller.components.lock.FailedToLockException
import bike.cowboy.bikecontroller.components.lock.FailedToUnlockException
import io.reactivex.rxjava3.functions.Consumer

class LockStateChecker(private val owner: LockController, private val previous: LockState) : Consumer<Any> {
    override fun accept(it: Any) {
        val newState = it as BatteryConnectionState
        // Only an UNLOCKED result settles an unlock, so a previous state of UNLOCKING followed by
        // LOCKED reports a failed unlock.
        val failedToUnlock = previous == Unlocking && newState != BatteryConnectionState.UNLOCKED
        // A lock fails on any result other than LOCKED and the three exempt states, for example
        // UNLOCKED after LOCKING.
        val failedToLock = previous == Locking
                && newState != BatteryConnectionState.LOCKED
                //Auto unlock, post riding and battery disconnected states do not count as a failed lock
                && newState != BatteryConnectionState.AUTO_UNLOCK
                && newState != BatteryConnectionState.POST_RIDING
                && newState != BatteryConnectionState.BATTERY_DISCONNECTED

        // Any other previous state yields null and pushes nothing.
        val state: LockState? = when {
            failedToUnlock -> LockState.LockStateError(FailedToUnlockException())
            failedToLock -> LockState.LockStateError(FailedToLockException())
            else -> null
        }
        state?.apply { owner.stateProcessor.onNext(this) }
    }
}
