/*
 * Action that pushes UNLOCKED into the stub's processor for state 0, LOCKED for any other value.
 */
package bike.state

import io.reactivex.rxjava3.functions.Action

class StateAction(private val repository: StubLockController, private val state: Int) : Action {
    override fun run() {
        when (state) {
            0 -> repository.processor.onNext(LockState.UNLOCKED)
            else -> repository.processor.onNext(LockState.LOCKED)
        }
    }
}
