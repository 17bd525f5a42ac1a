/*
 * Wraps a trip sharing, keeping its sharing URL as the id.
 */
package talmetra

import app.stream.TripSharing

class TripSharingInfo(tripSharing: TripSharing) {
    val tripSharingId = tripSharing.sharingUrl
}
