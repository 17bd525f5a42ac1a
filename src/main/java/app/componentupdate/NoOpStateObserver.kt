/*
 * Forwards each firmware update state to every handler in array order.
 */
package app.componentupdate

import app.state.StateObserver
import bike.cowboy.coreui.State
import dfu.DfuState

internal class NoOpStateObserver(private val handlers: Array<StateObserver>) : Function1<State<out DfuState>, Unit> {
    override fun invoke(state: State<out DfuState>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }
        state.tryGetData()
    }
}
