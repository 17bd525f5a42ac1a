/*
 * Forwards each State to all observers and recreates the activity whenever data is present, after
 * casting that data to UnitSystem, which throws for other types.
 */
package app.autounlock

import bike.cowboy.coreui.State
import bike.cowboy.protobuf.UnitSystem
import app.state.StateObserver

class UnitSystemRecreator(private val listeners: Array<StateObserver>, private val activity: HelpActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        val data = state.tryGetData()
        if (data != null) {
            val system = data as UnitSystem
            activity.recreate()
        }
    }
}
