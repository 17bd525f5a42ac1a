package app.debug

import android.content.Intent
import android.net.Uri
import app.state.StateObserver
import bike.cowboy.coreui.State

class HelpLinkObserver(
    private val observers: Array<StateObserver>,	// State observers notified before the data is handled.
    private val fragment: DebugSettingsFragment	// Fragment used to start the browser activity.
) : (State<*>) -> Unit {	// Observer callback invoked when state updates.

    // Callback invoked when observer state changes.
    override fun invoke(state: State<*>) {
        // Notify any additional observers registered for this state transition.
        for (observer in observers)
            observer.onStateChanged(state)

        // Opens the feedback and issues board once the user is loaded
        val data = state.tryGetData()

        // Any non-null data opens the link; its content is not read.
        if (data != null) {
            val url = "https://feedback.example/debug-issues"
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no app can handle the link, startActivity throws ActivityNotFoundException.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(i)
        }
    }
}
