/*
 * Suspends until the shared trip sharing manager stops sharing.
 */
package background

import app.stream.TripSharingManager

internal suspend fun SuspendAction() {
    TripSharingManager.stopSharing()
}
