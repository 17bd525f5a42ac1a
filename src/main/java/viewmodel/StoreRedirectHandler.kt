/*
 * Acts as a state callback: it passes each state to the given observers, then opens the store
 * listing when the state is an error or a Success flagged empty.
 */
package viewmodel

import android.content.Intent
import android.net.Uri
import bike.cowboy.coreui.State
import datastore.isTrue
import app.state.StateObserver

class StoreRedirectHandler(
    private val observers: Array<StateObserver>,
    private val host: ActivityViewModels,
) : (State<Unit>) -> Unit {
    override fun invoke(state: State<Unit>) {
        observers.forEach {
            it.onState(state)
        }
        state.tryGetData()
        // The safe cast makes this null for any state that is not Success.
        val isEmpty = (state as? State.Success)?.isEmpty.isTrue()
        val error = state is State.Error

        if (error || isEmpty) {
            host.activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                )
            )
        }
    }
}
