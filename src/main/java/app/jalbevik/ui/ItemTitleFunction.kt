/*
 * RxJava function that maps a lock state to its isUsable flag.
 */
package app.jalbevik.ui

import bike.state.LockState
import io.reactivex.rxjava3.functions.Function

object ItemTitleFunction : Function<LockState, Boolean> {
    override fun apply(it: LockState): Boolean {
        return it.isUsable
    }
}
