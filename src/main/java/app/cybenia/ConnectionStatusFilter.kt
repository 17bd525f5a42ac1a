/*
 * Works both as an RxJava Predicate and as a mapping Function over lock states. test() lets
 * through only LOCKED and UNLOCKED, and apply() turns a state into a Boolean.
 */
package app.cybenia

import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// mode selects what apply() maps to; test() is the same for every mode
class ConnectionStatusFilter(private val mode: Int) : Predicate<LockState>, Function<LockState, Boolean> {
    companion object {
        val usable: ConnectionStatusFilter = ConnectionStatusFilter(0)
        val unlocked: ConnectionStatusFilter = ConnectionStatusFilter(1)
        val connected: ConnectionStatusFilter = ConnectionStatusFilter(2)
    }

    override fun test(t: LockState): Boolean {
        return t == Unlocked || t == Locked
    }

    override fun apply(t: LockState): Boolean {
        // Mode 1 (unlocked) checks for UNLOCKED. Modes 0 and 2, like any other value, return
        // isUsable.
        return when (mode) {
            1 -> t == Unlocked
            else -> t.isUsable
        }
    }
}
