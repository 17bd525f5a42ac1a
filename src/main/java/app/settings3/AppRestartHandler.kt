/*
 * Forwards each restart state to every observer, then restarts the app process through
 * ProcessPhoenix once the state yields data.
 */
package app.settings3

import app.core2.AppHolder
import bike.cowboy.coreui.State
import com.jakewharton.processphoenix.ProcessPhoenix
import app.state.StateObserver

class AppRestartHandler(
    private vararg val stateHandlers: StateObserver,
) : (State<Unit>) -> Unit {
    override fun invoke(uiState: State<Unit>) {
        stateHandlers.forEach { it.onStateChanged(uiState) }

        // States without data, such as loading, reach the observers but never trigger the restart.
        uiState.tryGetData()?.let {
            ProcessPhoenix.triggerRebirth(AppHolder.context)
        }
    }
}
