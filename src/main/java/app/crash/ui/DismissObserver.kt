/*
 * Forwards each Boolean state to the listeners. When the state holds a value, that value becomes
 * the lock result given to a LockFailureObserver, which runs when the bottom sheet is dismissed.
 */
package app.crash.ui

import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class DismissObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<Boolean>, Unit> {
    override fun invoke(state: State<Boolean>) {
        listeners.forEach { it.onState(state) }
        state.tryGetData()?.also {
            // Each new value replaces the previous dismiss callback, so only the latest result is
            // acted on.
            activity.binding.bottomSheet.onDismissed = LockFailureObserver(it, activity)
        }
    }
}
