package talmetra

import app.stream.DravaRenManager

class SharingEventEmitter(private val sharingEvent: String) {
    suspend operator fun invoke() {
        // The given event goes unchanged into the manager's sharingUrl stream.
        DravaRenManager.sharingUrl.emit(sharingEvent)
    }
}
