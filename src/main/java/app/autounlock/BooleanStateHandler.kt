/*
 * Forwards each State to every observer and, when its data is false, rebuilds live data from the
 * repository through the activity's lazy model; non-Boolean data throws on the cast.
 */
package app.autounlock

import bike.cowboy.coreui.State
import bike.cowboy.coreui.toLiveData
import app.state.StateObserver

class BooleanStateHandler(private val listeners: Array<StateObserver>, private val activity: HelpActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        val data = state.tryGetData()
        if (data != null && !(data as Boolean)) {
            val model = activity.repositoryLazy.value
            model.toLiveData(model.getRepository().load())
        }
    }
}
