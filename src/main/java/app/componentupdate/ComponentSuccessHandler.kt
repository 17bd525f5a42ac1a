package app.componentupdate

import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.coreui.State
import logging.Logger2

/**
 * Hands each state of the bike's update error read to [handlers]; an error code the bike still
 * reports after a successful update is logged.
 */
class ComponentSuccessHandler(
    private val handlers: Array<StateObserver>,
    private val fragment: ComponentUpdateSuccessFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as? State<*> ?: return
        for (handler in handlers) {
            handler.onStateChanged(state)
        }
        val errorCode = state.tryGetData<Int>() ?: return
        if (errorCode != 0) {
            Logger2.warn("Update of ${fragment.argsLazy.value} finished with bike error $errorCode")
        }
    }
}
