/*
 * Reports the stop action to every tracking listener first, then asks the manager to stop sharing.
 */
package talmetra

import app.model.TrackRegistry
import app.stream.TripSharingManager

class StopSharingAction {
    suspend operator fun invoke() {
        TrackRegistry.listeners.forEach { it.track("action.share_my_ride.stop") }
        TripSharingManager.stopSharing()
    }
}
