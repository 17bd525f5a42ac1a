package app.state

import bike.cowboy.coreui.State
import ui.visibility.CellEditCallback

/**
 * Shows loading, content, empty or error through the visibility delegate, and hands each error
 * to the error handler. Keeps the last state seen.
 */
open class StateHandler(
    val visibilityDelegate: CellEditCallback? = null,
    val errorHandler: ((Throwable) -> Boolean)? = null,
) : StateObserver {
    var currentState: State<*>? = null
        private set

    override fun onStateChanged(state: State<*>) {
        currentState = state
        when (state) {
            is State.Loading -> visibilityDelegate?.onLoading()
            is State.Success -> if (state.isEmpty) visibilityDelegate?.onEmpty() else visibilityDelegate?.onSuccess(state.data)
            is State.Error -> {
                visibilityDelegate?.onReset()
                errorHandler?.invoke(state.exception)
            }
        }
    }
}
