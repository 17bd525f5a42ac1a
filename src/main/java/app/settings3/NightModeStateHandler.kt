/*
 * Passes each night mode state to the observers and copies any non-null data into the picker's
 * nightMode, which the dialog uses as its initial selection.
 */
package app.settings3

import bike.cowboy.coreui.State
import app.state.StateObserver

class NightModeStateHandler(
    private vararg val stateHandlers: StateObserver,
    private val picker: NightModePicker,
) : (State<String?>) -> Unit {

    override fun invoke(uiState: State<String?>) {
        stateHandlers.forEach { it.onStateChanged(uiState) }

        uiState.tryGetData()?.let {
            picker.nightMode = it
        }
    }
}
