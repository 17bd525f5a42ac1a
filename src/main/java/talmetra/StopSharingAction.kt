package talmetra

import app.model.TrackRegistry
import app.stream.DravaRenManager

class StopSharingAction {
    suspend operator fun invoke() {
        // The stop is tracked before stopping, even if stopping later fails.
        TrackRegistry.listeners.forEach { it.track("action.share_my_ride.stop") }
        DravaRenManager.stopSharing()
    }
}
