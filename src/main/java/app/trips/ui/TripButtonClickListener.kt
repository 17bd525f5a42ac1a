/*
 * Reacts to taps on a trip's sync button according to the state it was bound with. A state with a
 * link opens that link in a viewing activity. A state that is neither linked nor connected records
 * an analytics event, posts the trip, and observes the call through StravaSyncCallback on the
 * fragment's view lifecycle.
 */
package app.trips.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import livedata.observeState as observeWith
import app.model.TrackRegistry
import app.handlers.TripStats
import app.ui2.StravaSyncState as ButtonState
import app.state.StateObserver
import bike.cowboy.coreui.completableToLiveData
import bike.cowboy.coreui.views.button.OutlinedStateButton

class TripButtonClickListener(
    private val renderer: ButtonState,
    private val coordinator: TripCoordinator,
    private val tripId: Long,
    private val button: OutlinedStateButton
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (renderer.hasLink) {
            renderer.link?.let {
                button.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                    // Starting an activity from a context that is not an activity requires this
                    // flag, and the button's context is not guaranteed to be one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        } else if (!renderer.connected) {
            TrackRegistry.listeners.forEach {
                it.track("action.trips.sync-on-strava")
            }
            coordinator.tripsViewModel
                .completableToLiveData(TripStats.api.postTripStrava(tripId))
                .observeWith(
                    coordinator.fragment.viewLifecycleOwner,
                    StravaSyncCallback(
                        arrayOf<StateObserver>(
                            coordinator.sheetController,
                            coordinator.binding.stravaButton
                        ),
                        coordinator,
                        button
                    )
                )

        }
    }
}
