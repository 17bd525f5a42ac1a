package app.notifications2

import android.view.View
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * State change handler that toggles the visibility of the footer text and the
 * button on the notifications screen. Before doing its work it forwards the
 * state to every registered state observer. When the state carries a boolean
 * value, both views are shown if it is `true` and hidden otherwise.
 */
class NotificationsVisibilityHandler(
    private val observers: Array<StateObserver>,
    private val fragment: NotificationsFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        // Observers run before the views change, also for states without data.
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val stateData = state.tryGetData()
        when {
            stateData != null -> {
                // Non-Boolean data throws ClassCastException here.
                val shown = stateData as Boolean
                // GONE rather than INVISIBLE, so hidden views take no layout space.
                fragment.binding.footerTextView.visibility = if (shown) View.VISIBLE else View.GONE
                fragment.binding.retryButton.visibility = if (shown) View.VISIBLE else View.GONE
            }
        }
    }
}
