package app.debug

import app.state.StateObserver
import bike.cowboy.coreui.State

class DebugFlagObserver(
    private val observers: Array<StateObserver>,	// State observers notified before the data is handled.
    private val fragment: DebugSettingsFragment	// Fragment holding the Mock Bike switch.
) : (State<*>) -> Unit {

    // Observer callback invoked when state updates.
    override fun invoke(controlState: State<*>) {
        // Notify any additional observers registered for this state transition.
        for (observer in observers)
            observer.onStateChanged(controlState)

        // Mirrors the stored flag in the Mock Bike switch
        val data = controlState.tryGetData()
        if (data != null) {
            // State data must be a Boolean; any other non-null type makes this cast throw, and
            // null leaves the switch unchanged.
            fragment.thirdLazy.value.setCheckedSilently(data as Boolean)
        }
    }
}
