/*
 * Fetches the trip sharing and wraps it in TripSharingInfo, or returns null when none comes back.
 */
package talmetra

import app.stream.TripSharingManager

class TripSharingLoader {
    suspend operator fun invoke(): TripSharingInfo? {
        return TripSharingManager.fetchTripSharing()?.let(::TripSharingInfo)
    }
}
