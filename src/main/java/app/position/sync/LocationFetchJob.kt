/*
 * Uploads the device's last known location for the given bike id.
 */
package app.position.sync

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.locationFetchJob(bikeId: Int) {
    BikePositionSync.uploadLocation(bikeId)
}
