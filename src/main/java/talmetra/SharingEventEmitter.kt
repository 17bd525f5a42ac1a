/*
 * When invoked, publishes its fixed sharing event string to the manager's sharing URL flow.
 */
package talmetra

import app.stream.TripSharingManager

class SharingEventEmitter(private val sharingEvent: String) {
    suspend operator fun invoke() {
        TripSharingManager.sharingUrl.emit(sharingEvent)
    }
}
