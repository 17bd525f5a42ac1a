package talmetra

import app.model.TrackRegistry
import app.stream.TripSharingManager
import bike.cowboy.business.trips.metadata.models.Position

// starts trip sharing from the given position and tracks it as a spontaneous start
class SpontaneousShareStarter(
    private val position: Position?
) {
    suspend operator fun invoke(): TripSharingInfo? {
        val sharing = TripSharingManager.startSharing(position)
        // Tracking fires only when sharing actually started; a null result skips tracking and
        // returns null.
        return if (sharing != null) {
            TrackRegistry.listeners.forEach { it.track("action.share_my_ride.start", "trigger" to "spontaneous") }
            TripSharingInfo(sharing)
        } else {
            null
        }
    }
}
