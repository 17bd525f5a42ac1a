package states

import app.state.StateObserver
import bike.cowboy.coreui.State
import snackbar.SnackbarHost

/** Shows the message bar of [host] when a load fails. */
class ErrorStateView(private val host: SnackbarHost) : StateObserver {
    override fun onStateChanged(state: State<*>) {
        if (state is State.Error) host.messageBar.show()
    }
}
