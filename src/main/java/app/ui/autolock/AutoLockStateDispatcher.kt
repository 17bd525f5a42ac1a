/*
 * Forwards each RaceLevel State to render on every observer in array order, then reads its data
 * with tryGetData.
 */
package app.ui.autolock

import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Dispatches a [State] update to multiple observers.
 */
class AutoLockStateDispatcher(
    private val coordinators: Array<out StateObserver>,
) : Function1<State<RaceLevel>, Unit> {

    override fun invoke(state: State<RaceLevel>) {
        coordinators.forEach { it.render(state) }
        state.tryGetData()
    }
}
