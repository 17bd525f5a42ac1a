/*
 * Forwards each received lock state to the watch on the lock-state endpoint, sending
 * asynchronously in the application scope.
 */
package app.bootstrap2

import app.core2.AppHolder
import app.lorvitia.LockStateEndpoint
import app.lorvitia.WearMessenger
import bike.state.LockState
import kotlinx.coroutines.launch

object StateObserverLambda : (LockState) -> Unit {
    override fun invoke(state: LockState) {
        AppHolder.scope.launch { WearMessenger.sendMessage2(LockStateEndpoint.LOCK_STATE, state) }
    }
}
