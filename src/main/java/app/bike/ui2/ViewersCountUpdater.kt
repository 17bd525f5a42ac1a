/*
 * Forwards each State to the given observers. For a ViewersState, it also sends the online viewer
 * count to every registered analytics listener as a viewers count event with a count parameter.
 */
package app.bike.ui2

import app.model.AnalyticsListener
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.coreui.State
import talmetra.ViewersState

class ViewersCountUpdater(private val listeners : Array<StateObserver>)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        state.tryGetData<ViewersState>()?.let { viewersState ->  viewersState.viewers.onlineViewerCount.let {
            TrackRegistry.listeners.forEach{ listener : AnalyticsListener -> listener.trackEvent("event.share_my_ride.viewers_count_update", "count" to it) }
            } }
    }
}
