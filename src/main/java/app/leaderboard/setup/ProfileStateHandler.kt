/*
 * Passes every state to each listener in order. When a UserRenderer payload is present, it gets no
 * further handling here.
 */
package app.leaderboard.setup

import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import bike.cowboy.coreui.State

internal class ProfileStateHandler(
    private val listeners: Array<StateObserver>,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }

        state.tryGetData<UserRenderer>()?.let { }

    }
}
